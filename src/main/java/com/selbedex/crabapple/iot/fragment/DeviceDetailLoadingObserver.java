/*
 * Observer that shows or hides the loading view inside DeviceDetailFragment's binding as a Boolean
 * loading flag changes.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentDeviceDetailBinding;

import androidx.lifecycle.Observer;

public final class DeviceDetailLoadingObserver
        implements Observer {

    public final DeviceDetailFragment fragment;

    public DeviceDetailLoadingObserver(DeviceDetailFragment deviceDetailFragment) {
        fragment = deviceDetailFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // The value must be a non-null Boolean: true makes the view VISIBLE, and false makes it
        // GONE so it takes no layout space.
        final Boolean loading = (Boolean) object;
        final BaseFragment baseFragment = fragment;
        final View dialogLoadingView = ((FragmentDeviceDetailBinding) baseFragment.getBinding()).iosLoadingDialog.dialogLoadingView;
        dialogLoadingView.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
    }
}

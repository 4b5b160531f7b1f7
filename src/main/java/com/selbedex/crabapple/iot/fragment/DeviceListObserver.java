/*
 * LiveData observer that pushes each new device list into the DeviceFragment's DeviceAdapter and
 * switches between the list view and an empty-state layout. While the fragment is not resumed,
 * nothing is updated, and this observer drops the list it was handed.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.selbedex.crabapple.databinding.FragmentDeviceBinding;

import java.util.List;

import app.ui3.DeviceAdapter;

public final class DeviceListObserver implements Observer {
    public final DeviceFragment fragment;

    public DeviceListObserver(DeviceFragment deviceFragment) {
        this.fragment = deviceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        DeviceFragment deviceFragment = this.fragment;
        Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        if (deviceFragment.isResumed()) {
            DeviceAdapter deviceAdapter = deviceFragment.deviceAdapter;
            // deviceAdapter is a late-initialised field, so reaching this point before it is
            // assigned throws UninitializedPropertyAccessException.
            if (deviceAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceAdapter");
                throw null;
            }
            // The diff is computed against the adapter's old list before devices is replaced and
            // then dispatched. RecyclerView therefore gets item-level insert, remove and change
            // notifications instead of a full rebind.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new DeviceAdapter.DeviceDiffCallback(deviceAdapter.devices, list));
            deviceAdapter.devices = list;
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(deviceAdapter));
            if (list.isEmpty()) {
                ((FragmentDeviceBinding) deviceFragment.getBinding()).layoutEmptyState.setVisibility(View.VISIBLE);
                ((FragmentDeviceBinding) deviceFragment.getBinding()).rvDeviceList.setVisibility(View.GONE);
            } else {
                ((FragmentDeviceBinding) deviceFragment.getBinding()).layoutEmptyState.setVisibility(View.GONE);
                ((FragmentDeviceBinding) deviceFragment.getBinding()).rvDeviceList.setVisibility(View.VISIBLE);
            }
        }
    }
}

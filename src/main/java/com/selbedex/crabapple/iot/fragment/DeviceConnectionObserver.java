/*
 * LiveData observer on a boolean flag that shows the DeviceFragment's loading indicator when the
 * value is true and hides it when the value is false.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.base.BaseFragment;

public final class DeviceConnectionObserver implements Observer {
    public final DeviceFragment fragment;

    public DeviceConnectionObserver(DeviceFragment deviceFragment) {
        this.fragment = deviceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Unboxing a null value throws NullPointerException, so the observed data must never emit
        // null.
        boolean booleanValue = (Boolean) obj;
        BaseFragment baseFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        if (booleanValue) {
            baseFragment.showLoading(null);
        } else {
            baseFragment.hideLoading();
        }
    }
}

/*
 * LiveData observer that shows each non-empty string it receives as a toast on DeviceFragment.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceMessageObserver implements Observer {
    public final DeviceFragment fragment;

    public DeviceMessageObserver(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        String message = (String) o;
        // A null value throws NullPointerException here. An empty string is ignored instead of
        // being shown as a blank toast.
        Intrinsics.checkNotNullParameter(message, "it");
        boolean notEmpty = true;
        if (message.length() <= 0) {
            notEmpty = false;
        }
        if (notEmpty) {
            this.fragment.showToast(message);
        }
    }
}

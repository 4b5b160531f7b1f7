/*
 * Restarts the scan when the scan-status icon is tapped, but only in state 1 (not connected) or
 * state 5 (verifying); taps in any other state, including the default scanning state, do nothing.
 */
package com.selbedex.crabapple.iot.activity;

import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;

public final class ScanStatusClickConsumer<T> implements Consumer {
    public final Object view;
    public final AddBluetoothDeviceActivity activity;

    public ScanStatusClickConsumer(ImageView view, AddBluetoothDeviceActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int bindState = activity.bindState;
        if (bindState == AddBluetoothDeviceActivity.STATE_NOT_CONNECTED
                || bindState == AddBluetoothDeviceActivity.STATE_VERIFYING) {
            activity.startScan();
        }
    }
}

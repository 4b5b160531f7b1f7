/*
 * Same filter as DeviceDisconnectListener. A matching STATE_DISCONNECTED instead posts a
 * DeviceRefreshRunnable onto the fragment's root view, so that handleConnectionLost, called with
 * its flag set to true, runs on the main thread.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.text.StringsKt;

import device.sync.ConnectionState;
import device.sync.DeviceDataListener;

public final class DeviceReconnectListener implements DeviceDataListener {
    public final String macAddress;
    public final DeviceFragment fragment;
    public final String deviceImei;

    public DeviceReconnectListener(DeviceFragment deviceFragment, String macAddress, String deviceImei) {
        this.macAddress = macAddress;
        this.fragment = deviceFragment;
        this.deviceImei = deviceImei;
    }

    @Override
    public final void onDeviceData(ConnectionState connectionState, String address) {
        if (connectionState == ConnectionState.STATE_DISCONNECTED) {
            String str = this.macAddress;
            // A null address counts as a match; a different address, compared ignoring case,
            // returns early.
            if (address != null && !StringsKt.equals(address, str, true)) {
                return;
            }
            DeviceFragment deviceFragment = this.fragment;
            DeviceFragment.bindingOf(deviceFragment).getRoot().post(new DeviceRefreshRunnable(deviceFragment, this.deviceImei, str));
        }
    }
}

/*
 * Watches device connection events. When the watched device drops, it posts a
 * DeviceConnectRunnable onto the fragment's root view, so the follow-up runs on the main thread.
 * Events for every other state are ignored.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.text.StringsKt;

import device.sync.ConnectionState;
import device.sync.DeviceDataListener;

public final class DeviceDisconnectListener implements DeviceDataListener {
    public final String macAddress;
    public final DeviceFragment fragment;
    public final String deviceImei;

    /**
     * macAddress is the MAC address and deviceImei the IMEI; the posted runnable takes them the other way
     * round.
     */
    public DeviceDisconnectListener(DeviceFragment deviceFragment, String macAddress, String deviceImei) {
        this.macAddress = macAddress;
        this.fragment = deviceFragment;
        this.deviceImei = deviceImei;
    }

    @Override
    public final void onDeviceData(ConnectionState connectionState, String address) {
        if (connectionState == ConnectionState.STATE_DISCONNECTED) {
            String str = this.macAddress;
            // The address is compared ignoring case, so "AA:BB" and "aa:bb" match. A null address
            // is treated as this device rather than skipped.
            if (address != null && !StringsKt.equals(address, str, true)) {
                return;
            }
            DeviceFragment deviceFragment = this.fragment;
            DeviceFragment.bindingOf(deviceFragment).getRoot().post(new DeviceConnectRunnable(deviceFragment, this.deviceImei, str));
        }
    }
}

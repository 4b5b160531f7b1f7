/*
 * Hub listener for one device. On a disconnect event for its own address, or one with no address,
 * it posts DeviceConnectRunnable onto the fragment's root view with the stored name and address.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.text.StringsKt;

import device.sync.ConnectionState;
import device.sync.DeviceDataListener;

public final class DeviceConnectionListener implements DeviceDataListener {
    public final String macAddress;
    public final DeviceFragment fragment;
    public final String deviceName;

    public DeviceConnectionListener(DeviceFragment deviceFragment, String macAddress, String deviceName) {
        this.macAddress = macAddress;
        this.fragment = deviceFragment;
        this.deviceName = deviceName;
    }

    @Override
    public final void onDeviceData(ConnectionState connectionState, String address) {
        String macAddress = this.macAddress;
        // The address match ignores case, and every other connection state is ignored; View.post
        // queues the runnable on the main thread.
        if (connectionState == ConnectionState.STATE_DISCONNECTED && (address == null || StringsKt.equals(address, macAddress, true))) {
            DeviceFragment contextDevice = this.fragment;
            DeviceFragment.bindingOf(contextDevice).getRoot().post(new DeviceConnectRunnable(contextDevice, this.deviceName, macAddress));
        }
    }
}

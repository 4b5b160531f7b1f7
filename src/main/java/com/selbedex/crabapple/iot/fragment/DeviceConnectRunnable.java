/*
 * Deferred call that reports a lost connection for one device to DeviceFragment, passing true as
 * the third argument.
 */
package com.selbedex.crabapple.iot.fragment;

public final class DeviceConnectRunnable implements Runnable {
    public final DeviceFragment fragment;
    public final String deviceImei;
    public final String macAddress;

    public DeviceConnectRunnable(DeviceFragment fragment, String deviceImei, String macAddress) {
        this.fragment = fragment;
        this.deviceImei = deviceImei;
        this.macAddress = macAddress;
    }

    @Override
    public final void run() {
        // DeviceFragmentTask kind 0 makes the same call with false, so that flag is the only
        // difference between the two.
        this.fragment.handleConnectionLost(this.deviceImei, this.macAddress, true);
    }
}

/*
 * Main-thread task posted by DeviceReconnectListener. It hands the lost device's IMEI and MAC
 * address to the fragment's handleConnectionLost, with true as the third argument.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRefreshRunnable implements Runnable {
    public final DeviceFragment fragment;
    public final String deviceImei;
    public final String macAddress;

    public DeviceRefreshRunnable(DeviceFragment fragment, String deviceImei, String macAddress) {
        this.fragment = fragment;
        this.deviceImei = deviceImei;
        this.macAddress = macAddress;
    }

    @Override
    public final void run() {
        DeviceFragment fragment = this.fragment;
        // These checks throw if the fragment, the IMEI or the MAC is null, before
        // handleConnectionLost is reached.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String deviceImei = this.deviceImei;
        Intrinsics.checkNotNullParameter(deviceImei, "$deviceImei");
        String macAddress = this.macAddress;
        Intrinsics.checkNotNullParameter(macAddress, "$macAddress");
        fragment.handleConnectionLost(deviceImei, macAddress, true);
    }
}

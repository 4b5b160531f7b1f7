package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRefreshRunnable implements Runnable {
    public final DeviceFragment fragment;
    public final String deviceImei;
    public final String macAddress;

    /**
     * Takes the IMEI before the MAC address; DeviceReconnectListener passes them in this order.
     */
    public DeviceRefreshRunnable(DeviceFragment fragment, String str, String str2) {
        this.fragment = fragment;
        this.deviceImei = str;
        this.macAddress = str2;
    }

    @Override
    public final void run() {
        DeviceFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String deviceImei = this.deviceImei;
        Intrinsics.checkNotNullParameter(deviceImei, "$deviceImei");
        String macAddress = this.macAddress;
        Intrinsics.checkNotNullParameter(macAddress, "$macAddress");
        int i = DeviceFragment.DEFAULT_VALUE;
        // When posted to a view, this runs on the UI thread.
        fragment.handleConnectionLost(deviceImei, macAddress, true);
    }
}

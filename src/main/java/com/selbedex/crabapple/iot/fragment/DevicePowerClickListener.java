/*
 * Click handler for the device power button: it vibrates briefly, flips the fragment's power flag,
 * records the flipped value as the requested state, redraws the power view, and sends the new
 * state over the WebSocket when a client exists.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.network.WebSocketClient;

public final class DevicePowerClickListener implements View.OnClickListener {
    public final DeviceDetailFragment fragment;

    public DevicePowerClickListener(DeviceDetailFragment deviceDetailFragment) {
        this.fragment = deviceDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeviceDetailFragment deviceDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(deviceDetailFragment, "this$0");
        BaseFragment.vibrateShort(deviceDetailFragment);
        // The view is redrawn before anything is sent, so with no WebSocket client the screen
        // still shows the toggled state; e.g. from on, a click sets both flags to false and sends
        // false.
        boolean powerOn = !deviceDetailFragment.isPowerOn;
        deviceDetailFragment.isPowerOn = powerOn;
        deviceDetailFragment.requestedPowerOn = powerOn;
        deviceDetailFragment.updatePowerView();
        WebSocketClient webSocketClient = deviceDetailFragment.webSocketClient;
        if (webSocketClient != null) {
            webSocketClient.sendPowerControl(deviceDetailFragment.isPowerOn);
        }
    }
}

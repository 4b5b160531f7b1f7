/*
 * Sends the raise-to-wake setting to the device. invoke builds a DeviceParametersInfo that sets
 * only this switch and hands it to the shared HealthSyncManager instance.
 */
package com.selbedex.crabapple.iot.fragment;

import com.yc.utesdk.bean.DeviceParametersInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.devicesync.HealthSyncManager;

public final class RaiseWristSyncAction extends Lambda implements Function0 {
    public final boolean enabled;

    public RaiseWristSyncAction(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        DeviceParametersInfo params = new DeviceParametersInfo();
        // The device parameter takes an int, so true maps to 1 and false maps to 0.
        params.setRaiseHandBrightScreenSwitch(this.enabled ? 1 : 0);
        HealthSyncManager.Companion.getInstance().syncDeviceParameters(params);
        return Unit.INSTANCE;
    }
}

/*
 * Zero-argument Kotlin function that, when invoked, asks the health home fragment's view model to
 * connect to the device id and device type captured at construction, then returns Unit.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.iot.model.DeviceType;

public final class HealthConnectAction extends Lambda implements Function0 {
    public final String deviceId;
    public final DeviceType deviceType;
    public final HealthHomeFragment fragment;

    public HealthConnectAction(HealthHomeFragment healthHomeFragment, String deviceId, DeviceType deviceType) {
        super(0);
        this.fragment = healthHomeFragment;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    @Override // Function0
    public final Object invoke() {
        HealthHomeFragment healthHomeFragment = this.fragment;
        // getClass() here only dereferences the fragment, so a null fragment throws a
        // NullPointerException before the view model is reached.
        healthHomeFragment.getClass();
        healthHomeFragment.getViewModel().connect(this.deviceId, this.deviceType);
        return Unit.INSTANCE;
    }
}

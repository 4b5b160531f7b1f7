/*
 * Turns automatic heart-rate testing on or off over the current BLE connection. The connection
 * comes from the HealthSyncManager singleton's session.
 */
package com.selbedex.crabapple.iot.fragment;

import app.devicesync.HealthSyncManager;
import com.yc.utesdk.ble.open.UteBleConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeartRateAutoTestAction extends Lambda implements Function0 {
    public final boolean enabled;

    public HeartRateAutoTestAction(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        UteBleConnection uteBleConnection = HealthSyncManager.Companion.getInstance().bleSession.getBleConnection();
        // With no connection, nothing is sent and the call still returns Unit, so the caller gets
        // no error.
        if (uteBleConnection != null) {
            uteBleConnection.autoTestHeartRate(this.enabled);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Connects whichever device ConnectChooser produced, whether the task's own device or one found by
 * scan, using the task's connector.
 */
package app.device;

import q9.m0_2;

import io.reactivex.functions.Function;

public final class DeviceConnectMapper implements Function {

    public final ConnectRetryTask task;

    public DeviceConnectMapper(ConnectRetryTask task) {
        this.task = task;
    }

    @Override
    public final Object apply(Object scanDevice) throws Exception {
        return DeviceConnector.connectDevice(task.manager, (m0_2) scanDevice);
    }
}

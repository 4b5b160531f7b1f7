/*
 * Runnable dispatching on taskType: type 0 reacts to a watch connection state by querying the
 * current device's battery, type 1 passes a String to UteListenerManager.uterkfor, and any other
 * type passes a HeartRateInfo to uterkdo. For type 0 the target is the state and the payload the
 * fragment; the other types use the target as the listener manager.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.listener.UteListenerManager;

import device.sync.ConnectionState;
import device.sync.DeviceSdkAdapter;
import device.sync.DeviceHub;

public final class WatchStateTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;

    /**
     * Argument order differs from SedentaryReminderTask: the target comes first here, then the
     * type, then the payload.
     */
    public WatchStateTask(Object target, int type, Object payload) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            case 0:
                ConnectionState connectionState = (ConnectionState) target;
                WatchFragment watchFragment = (WatchFragment) payload;
                Intrinsics.checkNotNullParameter(connectionState, "$state");
                Intrinsics.checkNotNullParameter(watchFragment, "this$0");
                // Only STATE_CONNECTED acts, and only if the fragment also reports a connected
                // device; every other state does nothing.
                switch (connectionState) {
                    case STATE_CONNECTED: {
                        if (watchFragment.isDeviceConnected()) {
                            // With no current device from DeviceHub the battery query is skipped,
                            // and the query's result is not handled in this task.
                            DeviceSdkAdapter deviceClient = DeviceHub.getInstance().getCurrentDevice();
                            if (deviceClient != null) {
                                deviceClient.queryDeviceBattery();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 1:
                ((UteListenerManager) target).uterkfor((String) payload);
                break;
            default:
                ((UteListenerManager) target).uterkdo((HeartRateInfo) payload);
                break;
        }
    }
}

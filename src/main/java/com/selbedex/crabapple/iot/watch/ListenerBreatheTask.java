/*
 * Wraps one deferred call as a Runnable. Type 0 passes the argument as a list to
 * WatchSdkManager.deliverSyncData, with the target as a WatchSyncDataCallback. Any other type
 * hands it as a BreatheInfo to the target UteListenerManager's uterkdo.
 */
package com.selbedex.crabapple.iot.watch;

import com.yc.utesdk.bean.BreatheInfo;
import com.yc.utesdk.listener.UteListenerManager;

import java.util.List;

public final class ListenerBreatheTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ListenerBreatheTask(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.argument;
        Object obj2 = this.target;
        // The casts follow type, so a mismatched target or argument throws ClassCastException only
        // when run is called, not when the task is built.
        switch (i) {
            case 0:
                WatchSdkManager.deliverSyncData((WatchSyncDataCallback) obj2, (List) obj);
                return;
            default:
                ((UteListenerManager) obj2).uterkdo((BreatheInfo) obj);
                return;
        }
    }
}

/*
 * Captures a callback and a list so WatchSdkManager.callSyncData can run later on whichever thread
 * executes this Runnable; the list reference is stored as passed, and each run call repeats the
 * same call.
 */
package com.selbedex.crabapple.iot.watch;

import java.util.ArrayList;
import java.util.List;

public final class SyncDataCallTask implements Runnable {
    public final List dataList;

    public final WatchSyncDataCallback callback;

    public SyncDataCallTask(WatchSyncDataCallback watchSyncDataCallback, ArrayList arrayList) {
        this.callback = watchSyncDataCallback;
        this.dataList = arrayList;
    }

    @Override
    public final void run() {
        WatchSdkManager.callSyncData(this.callback, this.dataList);
    }
}

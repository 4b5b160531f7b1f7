/*
 * Captures a callback and a list so WatchSdkManager.dispatchSyncData runs later on whichever
 * thread executes this Runnable; the list reference is stored as passed, and each run call repeats
 * it.
 */
package com.selbedex.crabapple.iot.watch;

import java.util.ArrayList;
import java.util.List;

public final class SyncDataDispatchTask implements Runnable {
    public final List dataList;

    public final WatchSyncDataCallback callback;

    public SyncDataDispatchTask(WatchSyncDataCallback watchSyncDataCallback, ArrayList arrayList) {
        this.callback = watchSyncDataCallback;
        this.dataList = arrayList;
    }

    @Override
    public final void run() {
        WatchSdkManager.dispatchSyncData(this.callback, this.dataList);
    }
}

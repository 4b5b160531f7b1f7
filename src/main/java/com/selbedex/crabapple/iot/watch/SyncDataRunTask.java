/*
 * Captures a callback and a list so WatchSdkManager.runSyncData can run later on whichever thread
 * executes this Runnable; the list reference is stored as passed, and each run call repeats it.
 */
package com.selbedex.crabapple.iot.watch;

import java.util.ArrayList;
import java.util.List;

public final class SyncDataRunTask implements Runnable {
    public final List dataList;

    public final WatchSyncDataCallback callback;

    public SyncDataRunTask(WatchSyncDataCallback watchSyncDataCallback, ArrayList arrayList) {
        this.callback = watchSyncDataCallback;
        this.dataList = arrayList;
    }

    @Override
    public final void run() {
        WatchSdkManager.runSyncData(this.callback, this.dataList);
    }
}

/*
 * Captures a sync callback and a list of items, and when run passes both, as stored and unchecked,
 * to WatchSdkManager.dispatchForBatchSyncTask.
 */
package com.selbedex.crabapple.iot.watch;

import java.util.ArrayList;
import java.util.List;

public final class BatchSyncTask implements Runnable {
    public final WatchSyncDataCallback callback;
    public final List items;

    public BatchSyncTask(WatchSyncDataCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WatchSdkManager.dispatchForBatchSyncTask(this.callback, this.items);
    }
}

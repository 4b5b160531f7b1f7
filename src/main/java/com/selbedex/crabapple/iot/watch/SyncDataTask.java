/*
 * Pairs a sync callback with a list of items so that running it hands both, unchanged, to
 * WatchSdkManager.dispatchForSyncDataTask.
 */
package com.selbedex.crabapple.iot.watch;

import java.util.ArrayList;
import java.util.List;

public final class SyncDataTask implements Runnable {
    public final WatchSyncDataCallback callback;
    public final List items;

    public SyncDataTask(WatchSyncDataCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WatchSdkManager.dispatchForSyncDataTask(this.callback, this.items);
    }
}

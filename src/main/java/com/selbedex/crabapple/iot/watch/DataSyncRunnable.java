/*
 * Holds a sync callback and its item list; run forwards both, as stored, to
 * WatchSdkManager.dispatchForDataSyncRunnable and does nothing else.
 */
package com.selbedex.crabapple.iot.watch;

import java.util.ArrayList;
import java.util.List;

public final class DataSyncRunnable implements Runnable {
    public final WatchSyncDataCallback callback;
    public final List items;

    public DataSyncRunnable(WatchSyncDataCallback callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WatchSdkManager.dispatchForDataSyncRunnable(this.callback, this.items);
    }
}

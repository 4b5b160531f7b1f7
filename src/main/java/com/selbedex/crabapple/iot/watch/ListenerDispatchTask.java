/*
 * Defers one list delivery as a Runnable. Type 0 sends dataList to
 * WatchSdkManager.dispatchListData, with target as a WatchSyncDataCallback. Every other type
 * passes the list to the target UteListenerManager's uterkbreak.
 */
package com.selbedex.crabapple.iot.watch;

import com.yc.utesdk.listener.UteListenerManager;

import java.util.List;

public final class ListenerDispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final List dataList;

    public ListenerDispatchTask(List dataList, int type, Object target) {
        this.type = type;
        this.target = target;
        this.dataList = dataList;
    }

    @Override
    public final void run() {
        int i = this.type;
        List list = this.dataList;
        Object obj = this.target;
        // Any nonzero type, negative values included, takes the default branch, which needs a
        // UteListenerManager target.
        switch (i) {
            case 0:
                WatchSdkManager.dispatchListData((WatchSyncDataCallback) obj, list);
                return;
            default:
                ((UteListenerManager) obj).uterkbreak(list);
                return;
        }
    }
}

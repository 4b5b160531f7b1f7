/*
 * Asks the watch-face utility singleton to sync custom dial data.
 */
package com.selbedex.crabapple.iot.fragment;

import com.yc.utesdk.watchface.open.WatchFaceUtil;

public final class CustomDialSyncRunnable implements Runnable {
    @Override
    public final void run() {
        WatchFaceUtil.getInstance().syncCustomDialData();
    }
}

package com.selbedex.crabapple.iot.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Refresh listener for the watch face list. A refresh request is accepted and ignored, and no load
 * starts.
 */
public final class WatchFaceEventListener implements yb.e_2 {
    @Override
    public final void b(RefreshLayout refreshLayout) {
        // Nothing to load.
    }
}

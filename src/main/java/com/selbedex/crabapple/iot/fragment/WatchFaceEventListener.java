/*
 * Load-more listener for a refresh layout that accepts each load-more event and runs no code for
 * it.
 */
package com.selbedex.crabapple.iot.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class WatchFaceEventListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Nothing to load.
    }
}

/*
 * Serves two roles through one target field. As an RxJava Consumer it hands each item and its
 * Function1 target to WatchSdkManager.notifyCallback. As the watch face list's load-more listener
 * it either closes loading with no more data or asks the online adapter to retry.
 */
package com.selbedex.crabapple.iot.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.databinding.FragmentWatchFaceCenterBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

/**
 * What target holds depends on the call. accept expects a Function1 and b expects a
 * WatchFaceCenterFragment; any other pairing fails the cast.
 */
public final class WatchFaceCenterConsumer implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, Consumer {
    public final Object target;

    public WatchFaceCenterConsumer(Object obj) {
        this.target = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WatchSdkManager.notifyCallback((Function1) this.target, obj);
    }

    @Override // yb.e_2
    public final void onLoadMore(RefreshLayout refreshLayout) {
        WatchFaceCenterFragment watchFaceCenterFragment = (WatchFaceCenterFragment) this.target;
        Intrinsics.checkNotNullParameter(watchFaceCenterFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // When the fragment already knows there is no more data, the footer is closed and no retry
        // is made.
        if (watchFaceCenterFragment.isNoMoreData) {
            // finishLoadMoreWithNoMoreData is tried first; if the refresh library at runtime lacks
            // that method, the NoSuchMethodError path sets the no-more-data flag and finishes
            // loading successfully with two separate calls.
            try {
                ((FragmentWatchFaceCenterBinding) watchFaceCenterFragment.getBinding()).refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } catch (NoSuchMethodError unused) {
                ((FragmentWatchFaceCenterBinding) watchFaceCenterFragment.getBinding()).refreshLayout.setNoMoreData(true);
                ((FragmentWatchFaceCenterBinding) watchFaceCenterFragment.getBinding()).refreshLayout.finishLoadMore(true);
                return;
            }
        }
        app.ui3.WatchFaceOnlineAdapter watchFaceAdapter = watchFaceCenterFragment.watchFaceAdapter;
        // watchFaceAdapter is a late-initialized property, so reaching load-more before it is set
        // throws UninitializedPropertyAccessException instead of skipping the retry.
        if (watchFaceAdapter != null) {
            watchFaceAdapter.retry();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("watchFaceAdapter");
            throw null;
        }
    }
}

/*
 * Connects a pull-to-refresh gesture to a content fragment's paging adapter, and an Rx value to a
 * Kotlin function, through one untyped target that each method casts to the type it needs.
 */
package com.selbedex.crabapple.iot.watch;

import com.selbedex.crabapple.shop.fragment.ContentFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import androidx.paging.PagingDataAdapter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class ContentRefreshListener implements Consumer, OnRefreshListener {
    /**
     * Must be a ContentFragment when onRefresh runs and a Function1 when accept runs; the wrong
     * type fails its cast with ClassCastException.
     */
    public final Object target;

    public ContentRefreshListener(Object target) {
        this.target = target;
    }

    @Override // OnRefreshListener
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        ContentFragment contentFragment = (ContentFragment) this.target;
        Intrinsics.checkNotNullParameter(contentFragment, "this$0");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "it");
        PagingDataAdapter itemAdapter = contentFragment.productPagingAdapter;
        // A null adapter is not skipped: the call throws an uninitialized-property exception
        // naming productPagingAdapter instead of refreshing.
        if (itemAdapter != null) {
            itemAdapter.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("productPagingAdapter");
            // If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises a NullPointerException.
            throw null;
        }
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForContentRefreshListener((Function1) this.target, value);
    }
}

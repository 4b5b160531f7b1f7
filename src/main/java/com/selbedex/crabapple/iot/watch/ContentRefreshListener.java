package com.selbedex.crabapple.iot.watch;

import com.selbedex.crabapple.shop.fragment.ContentFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d1.f2_2;

import rc.d_2;

public final class ContentRefreshListener implements d_2, yb.f_2 {
    public final Object target;

    public ContentRefreshListener(Object target) {
        this.target = target;
    }

    @Override // yb.f_2
    public final void a(SmartRefreshLayout smartRefreshLayout) {
        // target must be the owning ContentFragment, or this cast throws ClassCastException.
        ContentFragment contentFragment = (ContentFragment) this.target;
        int ignored = ContentFragment.CLASS_INIT_MARKER;
        ee.n_2.g(contentFragment, "this$0");
        ee.n_2.g(smartRefreshLayout, "it");
        // A refresh that arrives before productPagingAdapter is set takes the else branch, which
        // never returns normally.
        f2_2 itemAdapter = contentFragment.productPagingAdapter;
        if (itemAdapter != null) {
            itemAdapter.e();
        } else {
            ee.n_2.o("productPagingAdapter");
            // If ee.n_2.o returns, throw null raises a NullPointerException.
            throw null;
        }
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        WatchSdkManager.invokeForContentRefreshListener((de.l_2) this.target, value);
    }
}

package com.selbedex.crabapple.iot.watch;

import android.view.View;

import com.google.android.material.search.SearchView;

import m0.e0_2;
import m0.p1_2;

import rc.d_2;

public final class SearchInsetsListener implements d_2, e0_2 {
    public final Object target;

    public SearchInsetsListener(Object target) {
        this.target = target;
    }

    /**
     * target must be a SearchView, or the cast throws ClassCastException.
     */
    @Override // m0.e0_2
    public final p1_2 a(View view, p1_2 insets) {
        SearchView.a((SearchView) this.target, insets);
        // Returns the same insets object it received, after SearchView.a has seen it.
        return insets;
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        WatchSdkManager.invokeForSearchInsetsListener((de.l_2) this.target, value);
    }
}

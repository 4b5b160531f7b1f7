package com.selbedex.crabapple.iot.watch;

import android.view.View;

import com.google.android.material.search.SearchView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;


public final class SearchInsetsListener implements Consumer, OnApplyWindowInsetsListener {
    public final Object target;

    public SearchInsetsListener(Object target) {
        this.target = target;
    }

    /**
     * target must be a SearchView, or the cast throws ClassCastException.
     */
    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat a(View view, WindowInsetsCompat insets) {
        SearchView.a((SearchView) this.target, insets);
        // Returns the same insets object it received, after SearchView.a has seen it.
        return insets;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForSearchInsetsListener((Function1) this.target, value);
    }
}

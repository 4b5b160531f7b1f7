package com.selbedex.crabapple.iot.watch;

import android.view.View;

import com.google.android.material.search.SearchView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;


public final class SearchInsetsListener implements Consumer {
    // (The R8-merged OnApplyWindowInsetsListener body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    public final Object target;

    public SearchInsetsListener(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForSearchInsetsListener((Function1) this.target, value);
    }
}

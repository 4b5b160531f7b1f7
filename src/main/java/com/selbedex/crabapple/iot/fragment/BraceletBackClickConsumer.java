package com.selbedex.crabapple.iot.fragment;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Back button handler. Passes the press to the hosting activity's back handling.
 */
public final class BraceletBackClickConsumer<T> implements Consumer {
    public final Object target;
    public final BraceletFragment this$0;

    public BraceletBackClickConsumer(Button button, BraceletFragment fragment) {
        this.target = button;
        this.this$0 = fragment;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        this.this$0.requireActivity().onBackPressed();
    }
}

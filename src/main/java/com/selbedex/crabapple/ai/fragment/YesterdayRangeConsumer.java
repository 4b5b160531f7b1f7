/*
 * Rx click consumer that switches the health fragment to the yesterday date range through the
 * static AiHealthFragment.selectRange, passing the fragment explicitly.
 */
package com.selbedex.crabapple.ai.fragment;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class YesterdayRangeConsumer<T> implements Consumer {
    public final Object view;
    public final AiHealthFragment fragment;

    public YesterdayRangeConsumer(TextView textView, AiHealthFragment aiHealthFragment) {
        this.view = textView;
        this.fragment = aiHealthFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Any value other than a non-null Unit throws here, before the range changes.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        TextView textView = (TextView) this.view;
        AiHealthFragment aiHealthFragment = this.fragment;
        AiHealthFragment.selectRange(aiHealthFragment,
                AiHealthFragment.DateRange.YESTERDAY);
    }
}

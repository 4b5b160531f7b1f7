/*
 * Handles a throttled back-button click from AboutFragment by finishing the fragment's host
 * activity, which closes the whole screen instead of popping a back stack entry.
 */
package com.selbedex.crabapple.mine.fragment;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
/**
 * 返回点击（finish Activity）
 */
public final class AboutBackClickConsumer<T> implements Consumer {
    public final /* synthetic */ Object backButton;
    public final /* synthetic */ AboutFragment fragment;

    public AboutBackClickConsumer(ImageView imageView, AboutFragment aboutFragment) {
        this.backButton = imageView;
        this.fragment = aboutFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "");
        View view = (View) backButton;
        // requireActivity throws IllegalStateException once the fragment is detached, so a late
        // click ends up in the stream's error consumer.
        this.fragment.requireActivity().finish();
    }
}

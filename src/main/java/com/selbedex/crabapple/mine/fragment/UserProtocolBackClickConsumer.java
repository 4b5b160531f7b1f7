/*
 * Handles a throttled back-button click from UserProtocolFragment by sending a back press to the
 * host activity, so the normal back handling decides whether to pop a fragment or close the
 * screen.
 */
package com.selbedex.crabapple.mine.fragment;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
/**
 * 返回键点击（回退）
 */
public final class UserProtocolBackClickConsumer<T> implements Consumer {
    public final /* synthetic */ Object backButton;
    public final /* synthetic */ UserProtocolFragment fragment;

    public UserProtocolBackClickConsumer(ImageView imageView, UserProtocolFragment userProtocolFragment) {
        this.backButton = imageView;
        this.fragment = userProtocolFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "");
        View view = (View) backButton;
        // Unlike the about page's finish call, this goes through registered back callbacks and the
        // fragment back stack.
        this.fragment.requireActivity().onBackPressed();
    }
}

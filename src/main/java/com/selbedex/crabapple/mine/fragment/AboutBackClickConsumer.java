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
    public final /* synthetic */ Object $this_apply;
    public final /* synthetic */ AboutFragment this$0;

    public AboutBackClickConsumer(ImageView imageView, AboutFragment aboutFragment) {
        this.$this_apply = imageView;
        this.this$0 = aboutFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "");
        View view = (View) $this_apply;
        this.this$0.requireActivity().finish();
    }
}

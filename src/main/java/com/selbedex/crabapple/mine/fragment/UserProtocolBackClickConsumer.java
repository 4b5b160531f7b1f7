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
    public final /* synthetic */ Object $this_apply;
    public final /* synthetic */ UserProtocolFragment this$0;

    public UserProtocolBackClickConsumer(ImageView imageView, UserProtocolFragment userProtocolFragment) {
        this.$this_apply = imageView;
        this.this$0 = userProtocolFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "");
        View view = (View) $this_apply;
        this.this$0.requireActivity().onBackPressed();
    }
}

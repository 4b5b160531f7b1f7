package com.selbedex.crabapple.iot.fragment;

import android.widget.ImageView;

import com.selbedex.crabapple.databinding.FragmentBraceletBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes the version text as it is shown on screen. That is the shortened value set by
 * FirmwareVersionHandler.
 */
public final class FirmwareVersionCopyConsumer<T> implements Consumer {
    public final Object target;
    public final BraceletFragment this$0;

    public FirmwareVersionCopyConsumer(ImageView view, BraceletFragment fragment) {
        this.target = view;
        this.this$0 = fragment;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        BraceletFragment fragment = this.this$0;
        BraceletFragment.handleValueIconClick(fragment, ((FragmentBraceletBinding) fragment.getBinding()).itemVersion.tvValue.getText().toString());
    }
}

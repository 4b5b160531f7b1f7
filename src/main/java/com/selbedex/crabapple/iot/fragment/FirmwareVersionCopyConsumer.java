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
    public final BraceletFragment fragment;

    public FirmwareVersionCopyConsumer(ImageView view, BraceletFragment fragment) {
        this.target = view;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        BraceletFragment.handleValueIconClick(fragment, ((FragmentBraceletBinding) fragment.getBinding()).itemVersion.tvValue.getText().toString());
    }
}

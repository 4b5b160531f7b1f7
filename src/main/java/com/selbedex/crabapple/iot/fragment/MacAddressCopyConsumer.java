/*
 * On each emitted click, passes the text now shown in the MAC address row to
 * BraceletFragment.handleValueIconClick. The value is read from the binding at click time, so it
 * is whatever the row displays then, even an empty text.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.ImageView;

import com.selbedex.crabapple.databinding.FragmentBraceletBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class MacAddressCopyConsumer<T> implements Consumer {
    public final Object target;
    public final BraceletFragment fragment;

    public MacAddressCopyConsumer(ImageView view, BraceletFragment fragment) {
        this.target = view;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkNotNullParameter((Unit) it, "it");
        BraceletFragment.handleValueIconClick(fragment, ((FragmentBraceletBinding) fragment.getBinding()).itemMacAddress.tvValue.getText().toString());
    }
}

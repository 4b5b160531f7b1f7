/*
 * On a click emission, opens a MotionLevelDialog seeded with the fragment's current motionLevel,
 * so the dialog shows the value at click time rather than at subscription time.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.TextView;

import app.dialog.MotionLevelDialog;
import io.reactivex.rxjava3.functions.Consumer;

public final class DeviceInfoDialogConsumer<T> implements Consumer {
    public final Object textView;
    public final DeviceDetailFragment fragment;

    public DeviceInfoDialogConsumer(TextView textView, DeviceDetailFragment deviceDetailFragment) {
        this.textView = textView;
        this.fragment = deviceDetailFragment;
    }

    @Override
    public final void accept(Object unit) {
        Intrinsics.checkNotNullParameter((Unit) unit, "it");
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click arriving after detachment fails here.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        int motionLevel = this.fragment.motionLevel;
        MotionLevelDialog motionLevelDialog = new MotionLevelDialog(context, motionLevel);
        motionLevelDialog.show();
    }
}

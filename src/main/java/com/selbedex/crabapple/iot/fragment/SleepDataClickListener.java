/*
 * Click handler that opens the sleep-quality info dialog from a SleepDataFragment, building a new
 * dialog with the fragment's context on every click.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;
import android.view.View;

import app.dialog.SleepQualityInfoDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SleepDataClickListener implements View.OnClickListener {
    public final SleepDataFragment fragment;

    public SleepDataClickListener(SleepDataFragment sleepDataFragment) {
        this.fragment = sleepDataFragment;
    }

    @Override
    public final void onClick(View view) {
        SleepDataFragment sleepDataFragment = this.fragment;
        Intrinsics.checkNotNullParameter(sleepDataFragment, "this$0");
        // requireContext throws IllegalStateException when the fragment is detached, so a click
        // that arrives after detachment fails here and the dialog is not shown.
        Context requireContext = sleepDataFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        new SleepQualityInfoDialog(requireContext).show();
    }
}

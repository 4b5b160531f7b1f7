/*
 * Handles a click on the sleep report's back icon by finishing the host activity, which closes the
 * whole screen.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;
import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;

public final class SleepReportBackClickConsumer<T> implements Consumer {
    public final View view;
    public final SleepReportFragment fragment;

    public SleepReportBackClickConsumer(ImageView imageView, SleepReportFragment sleepReportFragment) {
        this.view = imageView;
        this.fragment = sleepReportFragment;
    }

    @Override
    public final void accept(Object p0) {
        this.fragment.requireActivity().finish();
    }
}

/*
 * Handles a throttled click on the summary page's back icon by sending a back press to the host
 * activity, so the activity's normal back handling decides what closes.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;
import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;

public final class SummaryBackClickConsumer<T> implements Consumer {
    public final View view;
    public final SummaryFragment fragment;

    public SummaryBackClickConsumer(ImageView imageView, SummaryFragment summaryFragment) {
        this.view = imageView;
        this.fragment = summaryFragment;
    }

    @Override
    public final void accept(Object p0) {
        this.fragment.requireActivity().onBackPressed();
    }
}

/*
 * Mirrors a LiveData loading flag on the sleep report fragment. true shows the loading view and
 * false hides it.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

import com.selbedex.crabapple.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SleepReportObserver implements Observer {
    public final SleepReportFragment fragment;

    public SleepReportObserver(SleepReportFragment sleepReportFragment) {
        this.fragment = sleepReportFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        BaseFragment baseFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        // A null value fails here with NullPointerException, so the observed value must always be
        // set.
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            baseFragment.showLoading(null);
        } else {
            baseFragment.hideLoading();
        }
    }
}

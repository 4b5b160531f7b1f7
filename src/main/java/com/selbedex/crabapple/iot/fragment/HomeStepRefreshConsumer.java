/*
 * On each click emission, reads the current home page data from the fragment's home view model and
 * shows its latest step time, formatted by HealthHomeFragment.formatStepTime.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.iot.model.HomePageData;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HomeStepRefreshConsumer<T> implements Consumer {
    public final Object layout;
    public final HealthHomeFragment fragment;

    public HomeStepRefreshConsumer(ConstraintLayout constraintLayout, HealthHomeFragment healthHomeFragment) {
        this.layout = constraintLayout;
        this.fragment = healthHomeFragment;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        HealthHomeFragment healthHomeFragment = this.fragment;
        HomePageData data = (HomePageData) healthHomeFragment.getHomeViewModel().getHomePageData().getValue();
        // Before the LiveData holds a value, data is null and 0L is passed, so formatStepTime
        // still runs with 0L instead of the update being skipped.
        healthHomeFragment.showLatestStepTime(HealthHomeFragment.formatStepTime(data != null ? data.getLatestStepTimeMillis() : 0L));
    }
}

/*
 * Opens the education detail route when clicked and passes the extra education_type set to
 * "sleep". The sleep data fragment is used as the navigation source.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;

import com.therouter.router.Navigator;
import kotlin.jvm.internal.Intrinsics;

public final class EducationDetailClickListener implements View.OnClickListener {
    public final SleepDataFragment fragment;

    public EducationDetailClickListener(SleepDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SleepDataFragment sleepDataFragment = this.fragment;
        Intrinsics.checkNotNullParameter(sleepDataFragment, "this$0");
        Navigator routeBuilder = new Navigator("/education/detail");
        routeBuilder.getExtras().putString("education_type", "sleep");
        routeBuilder.navigation(sleepDataFragment);
    }
}

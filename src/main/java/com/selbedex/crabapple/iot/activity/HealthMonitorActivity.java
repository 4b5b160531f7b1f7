/*
 * Shows a HealthMonitorFragment inside this activity: createBinding inflates the layout and
 * initData places a new fragment, with no arguments, into its fragment_container.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.viewbinding.ViewBinding;


import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityHealthMonitorBinding;
import com.selbedex.crabapple.iot.fragment.HealthMonitorFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 健康监测活动 - 承载HealthMonitorFragment
 */
public final class HealthMonitorActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        ActivityHealthMonitorBinding binding = ActivityHealthMonitorBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        // The local named bundle holds the fragment itself; no Bundle of arguments is set.
        var bundle = new HealthMonitorFragment();
        var fragmentManager = getSupportFragmentManager();
        var transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, bundle);
        // The commit is allowed even after the activity's state has been saved.
        transaction.commitAllowingStateLoss();
    }
}

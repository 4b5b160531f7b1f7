package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityHealthMonitorBinding;
import com.selbedex.crabapple.iot.fragment.HealthMonitorFragment;

import intrinsics.n_2;

/**
 * 健康监测活动 - 承载HealthMonitorFragment
 */
public final class HealthMonitorActivity extends BaseActivity {

    @Override
    public final t1.a_2 createBinding() {
        ActivityHealthMonitorBinding binding = ActivityHealthMonitorBinding.inflate(getLayoutInflater());
        n_2.f(binding, "inflate(...)");
        return binding;
    }

    /**
     * A fresh HealthMonitorFragment goes into R.id.fragment_container. This activity gives it no
     * arguments.
     */
    @Override
    public final void initData() {
        var bundle = new HealthMonitorFragment();
        var fragmentManager = getSupportFragmentManager();
        var transaction = o_2.b(fragmentManager, fragmentManager);
        transaction.e(bundle, R.id.fragment_container);
        transaction.h();
    }
}

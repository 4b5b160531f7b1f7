package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityHealthReminderBinding;
import com.selbedex.crabapple.iot.fragment.HealthReminderFragment;

import intrinsics.n_2;

/**
 * 健康提醒活动 - 承载 HealthReminderFragment
 */
public final class HealthReminderActivity extends BaseActivity {

    @Override
    public final t1.a_2 createBinding() {
        ActivityHealthReminderBinding binding = ActivityHealthReminderBinding.inflate(getLayoutInflater());
        n_2.f(binding, "inflate(...)");
        return binding;
    }

    /**
     * A new HealthReminderFragment goes into R.id.fragment_container without arguments. The
     * transaction is begun before the fragment is created.
     */
    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.b_2 beginTransaction = o_2.b(supportFragmentManager, supportFragmentManager);
        Fragment healthReminderFragment = new HealthReminderFragment();
        int containerId = R.id.fragment_container;
        beginTransaction.e(healthReminderFragment, containerId);
        beginTransaction.h();
    }

}

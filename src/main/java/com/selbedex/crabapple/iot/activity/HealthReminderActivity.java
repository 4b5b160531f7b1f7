/*
 * Shows a HealthReminderFragment inside this activity: createBinding inflates
 * ActivityHealthReminderBinding, and initData places a new fragment, without arguments, in the
 * fragment_container view.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityHealthReminderBinding;
import com.selbedex.crabapple.iot.fragment.HealthReminderFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 健康提醒活动 - 承载 HealthReminderFragment
 */
public final class HealthReminderActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        ActivityHealthReminderBinding binding = ActivityHealthReminderBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Fragment healthReminderFragment = new HealthReminderFragment();
        int containerId = R.id.fragment_container;
        // replace removes any fragment already in the container first, so a repeated initData call
        // leaves one HealthReminderFragment there rather than stacking them.
        beginTransaction.replace(containerId, healthReminderFragment);
        // Allows the commit after state is saved, where plain commit would throw.
        beginTransaction.commitAllowingStateLoss();
    }

}

/*
 * Hosts a WatchAlarmFragment: initData puts a new fragment with no arguments into
 * R.id.fragment_container, replacing whatever fragment was there.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityWatchAlarmBinding;
import com.selbedex.crabapple.iot.fragment.WatchAlarmFragment;

/**
 * 承载 WatchAlarmFragment 的页面
 */
public final class WatchAlarmActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        return ActivityWatchAlarmBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        WatchAlarmFragment fragment = new WatchAlarmFragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the commit go ahead after the state has been saved instead
        // of throwing, at the cost that the swap may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}

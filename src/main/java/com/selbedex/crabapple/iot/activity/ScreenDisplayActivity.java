package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.o_2;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityScreenDisplayBinding;
import com.selbedex.crabapple.iot.fragment.ScreenDisplayFragment;

/**
 * Hosts ScreenDisplayFragment in fragment_container and passes no arguments.
 */
public final class ScreenDisplayActivity
extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        final ActivityScreenDisplayBinding activityScreenDisplayBinding = ActivityScreenDisplayBinding.inflate(getLayoutInflater());
        return activityScreenDisplayBinding;
    }

    @Override
    public final void initData() {
        // There is no check for an existing fragment here. This runs on every initData call,
        // including after the activity is recreated.
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final b_2 fragmentTransaction = o_2.b(supportFragmentManager, supportFragmentManager);
        fragmentTransaction.e(new ScreenDisplayFragment(), R.id.fragment_container);
        fragmentTransaction.h();
    }
}

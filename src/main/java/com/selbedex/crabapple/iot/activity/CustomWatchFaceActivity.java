package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityCustomWatchFaceBinding;
import com.selbedex.crabapple.iot.fragment.CustomWatchFaceEditFragment;

import intrinsics.Intrinsics;

import t1.ViewBinding;

/**
 * Hosts CustomWatchFaceEditFragment. The activity has no routed fields to pass on.
 */
public final class CustomWatchFaceActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        ActivityCustomWatchFaceBinding binding = ActivityCustomWatchFaceBinding.inflate(getLayoutInflater());
        Intrinsics.f(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        b_2 transaction = o_2.b(supportFragmentManager, supportFragmentManager);
        int containerId = R.id.fragment_container;
        // Created with no argument bundle, unlike the device-specific screens in this package.
        Fragment customWatchFaceEditFragment = new CustomWatchFaceEditFragment();
        transaction.e(customWatchFaceEditFragment, containerId);
        transaction.h();
    }
}

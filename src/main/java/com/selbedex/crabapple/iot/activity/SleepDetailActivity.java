/*
 * Shows sleep details by placing a SleepDataFragment in fragment_container. The fragment's
 * arguments carry the four routed strings: imei, deviceType, deviceModel and date.
 */
package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivitySleepDetailBinding;
import com.selbedex.crabapple.iot.fragment.SleepDataFragment;

public final class SleepDetailActivity
extends BaseActivity {

    /**
     * These four fields default to empty strings and are overwritten by
     * SleepDetailActivity__TheRouter__Autowired.autowiredInject when a parser returns a non-null
     * value.
     */
    public String imei = "";

    public String deviceType = "";

    public String deviceModel = "";

    public String date = "";

    @Override
    public final ViewBinding createBinding() {
        return ActivitySleepDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        final int fragmentContainer = R.id.fragment_container;
        final Fragment fragment = new SleepDataFragment();
        final Bundle bundle = new Bundle();
        // The bundle keys match the field names, and SleepDataFragment must read these exact keys.
        bundle.putString("imei", this.imei);
        bundle.putString("deviceType", this.deviceType);
        bundle.putString("deviceModel", this.deviceModel);
        bundle.putString("date", this.date);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(fragmentContainer, fragment);
        // Each run replaces the container's fragment. Allowing state loss avoids an exception
        // after state is saved, at the risk of losing this change on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}

/*
 * Shows the sedentary reminder screen by placing a SedentaryReminderFragment in
 * fragment_container. The routed imei is passed as the fragment's only argument.
 */
package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivitySedentaryReminderBinding;
import com.selbedex.crabapple.iot.fragment.SedentaryReminderFragment;

/**
 * 久坐提醒页面
 */
public final class SedentaryReminderActivity
extends BaseActivity {

    /**
     * IMEI 号
     */
    public String imei = "";

    @Override
    public final ViewBinding createBinding() {
        return ActivitySedentaryReminderBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        final int fragmentContainer = R.id.fragment_container;
        final Fragment fragment = new SedentaryReminderFragment();
        final Bundle bundle = new Bundle();
        // The fragment must read the key "imei".
        bundle.putString("imei", this.imei);
        fragment.setArguments(bundle);
        beginTransaction.replace(fragmentContainer, fragment);
        // Each run replaces the container's fragment. Allowing state loss avoids an exception
        // after state is saved, at the risk of losing this change on restore.
        beginTransaction.commitAllowingStateLoss();
    }
}

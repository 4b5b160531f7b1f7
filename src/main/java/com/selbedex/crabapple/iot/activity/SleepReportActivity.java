/*
 * Shows the sleep report by placing a SleepReportFragment in fragment_container. The fragment is
 * given the imei read directly from the launching intent.
 */
package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivitySleepReportBinding;
import com.selbedex.crabapple.iot.fragment.SleepReportFragment;

public final class SleepReportActivity
extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        // The inflated view must contain the fragment_container view that initData uses.
        final ActivitySleepReportBinding activitySleepReportBinding =
                ActivitySleepReportBinding.inflate(getLayoutInflater());
        return activitySleepReportBinding;
    }

    @Override
    public final void initData() {
        // Unlike the other screens, the imei is read straight from the intent extra, not from a
        // routed field.
        final String stringExtra = getIntent().getStringExtra("imei");
        // A missing extra becomes an empty string, so the fragment's "imei" argument is never
        // null.
        final String s = (stringExtra != null) ? stringExtra : "";
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        final int fragmentContainer = R.id.fragment_container;
        final Fragment fragment = new SleepReportFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("imei", s);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(fragmentContainer, fragment);
        // Plain commit throws IllegalStateException if it runs after state is saved. No container
        // check is made, so each run replaces the existing fragment.
        fragmentTransaction.commit();
    }
}

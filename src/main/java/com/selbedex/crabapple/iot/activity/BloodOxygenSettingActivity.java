/*
 * Shows a BloodOxygenSettingFragment for one device and passes it the imei. The field defaults to
 * an empty string, which the autowired injector overwrites with any non-null routed value before
 * initData packs it into the fragment arguments.
 */
package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityBloodOxygenSettingBinding;
import com.selbedex.crabapple.iot.fragment.BloodOxygenSettingFragment;



public final class BloodOxygenSettingActivity extends BaseActivity {

    /**
     * The empty-string default means a missing route value reaches the fragment as "" rather than
     * null.
     */
    public String imei = "";

    @Override
    public final ViewBinding createBinding() {
        ActivityBloodOxygenSettingBinding binding = ActivityBloodOxygenSettingBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        String imei = this.imei;
        // This check can only fail if other code sets the field to null, since injection skips
        // null values.
        Intrinsics.checkNotNullParameter(imei, "imei");
        Fragment fragment = new BloodOxygenSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        fragment.setArguments(bundle);
        transaction.replace(containerId, fragment);
        // Uses commitAllowingStateLoss, so the replace also runs after state has been saved, at
        // the risk of being lost on restore.
        transaction.commitAllowingStateLoss();
    }
}

/*
 * Shows one AddDeviceFragment in the fragment_container of the shared container layout and passes
 * it the routed imei. The companion autowired injector fills the imei field. initData then copies
 * it into the fragment's argument bundle and replaces the container's contents.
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
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.iot.fragment.AddDeviceFragment;



public final class AddDeviceActivity extends BaseActivity {

    /**
     * Has no default, so it stays null if no route value arrives; a null is then passed on as the
     * "imei" argument.
     */
    public String imei;

    @Override
    public final ViewBinding createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        String imei = this.imei;
        Fragment fragment = new AddDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        fragment.setArguments(bundle);
        transaction.replace(containerId, fragment);
        // commitAllowingStateLoss still runs after the activity state has been saved, but the
        // change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}

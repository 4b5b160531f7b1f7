package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityDoNotDisturbBinding;
import com.selbedex.crabapple.iot.fragment.DoNotDisturbFragment;

import intrinsics.Intrinsics;

import t1.ViewBinding;

/**
 * Hosts DoNotDisturbFragment for one device and passes its IMEI under "imei".
 */
public final class DoNotDisturbActivity extends BaseActivity {

    /**
     * Defaults to "", so the fragment gets an empty string rather than null when nothing sets it.
     */
    public String imei = "";

    @Override
    public final ViewBinding createBinding() {
        ActivityDoNotDisturbBinding binding = ActivityDoNotDisturbBinding.inflate(getLayoutInflater());
        Intrinsics.f(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        b_2 transaction = o_2.b(supportFragmentManager, supportFragmentManager);
        int containerId = R.id.fragment_container;
        String imei = this.imei;
        Intrinsics.g(imei, "imei");
        Fragment fragment = new DoNotDisturbFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        fragment.setArguments(bundle);
        transaction.e(fragment, containerId);
        transaction.h();
    }
}

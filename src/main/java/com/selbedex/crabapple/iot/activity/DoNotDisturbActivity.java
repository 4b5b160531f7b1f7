/*
 * Shows a DoNotDisturbFragment for one device and passes the imei as its only argument. The field
 * defaults to "" and is replaced by a non-null routed value before initData copies it into the
 * bundle and swaps the fragment into the container.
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
import com.selbedex.crabapple.databinding.ActivityDoNotDisturbBinding;
import com.selbedex.crabapple.iot.fragment.DoNotDisturbFragment;



public final class DoNotDisturbActivity extends BaseActivity {

    /**
     * The empty default means a route without an imei still opens the screen, with "" as the
     * argument.
     */
    public String imei = "";

    @Override
    public final ViewBinding createBinding() {
        ActivityDoNotDisturbBinding binding = ActivityDoNotDisturbBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        String imei = this.imei;
        // Only fails if the field was set to null elsewhere; route injection skips null values.
        Intrinsics.checkNotNullParameter(imei, "imei");
        Fragment fragment = new DoNotDisturbFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        fragment.setArguments(bundle);
        transaction.replace(containerId, fragment);
        // Commits even after state has been saved, so the fragment change may be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}

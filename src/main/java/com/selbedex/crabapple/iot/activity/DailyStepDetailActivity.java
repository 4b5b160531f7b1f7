package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityDailyBinding;
import com.selbedex.crabapple.iot.fragment.DailyActivityFragment;

import intrinsics.Intrinsics;

import t1.ViewBinding;

/**
 * Hosts DailyActivityFragment for one device and date, forwarding four routed string fields.
 */
public final class DailyStepDetailActivity extends BaseActivity {

    /**
     * All four fields default to "", and injection only ever assigns non-null values, so the
     * bundle never carries null for them.
     */
    public String imei = "";

    public String deviceType = "";

    public String deviceModel = "";

    public String date = "";

    @Override
    public final ViewBinding createBinding() {
        ActivityDailyBinding binding = ActivityDailyBinding.inflate(getLayoutInflater());
        Intrinsics.f(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        b_2 transaction = o_2.b(supportFragmentManager, supportFragmentManager);
        int containerId = R.id.fragment_container;
        String imei = this.imei;
        String deviceType = this.deviceType;
        String deviceModel = this.deviceModel;
        String date = this.date;
        Intrinsics.g(imei, "imei");
        Intrinsics.g(deviceType, "deviceType");
        Intrinsics.g(deviceModel, "deviceModel");
        Intrinsics.g(date, "date");
        Fragment fragment = new DailyActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        // deviceType is a String here and travels under camelCase "deviceType". AlarmActivity and
        // DeviceDetailActivity instead pass an int under "device_type".
        bundle.putString("deviceType", deviceType);
        bundle.putString("deviceModel", deviceModel);
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        transaction.e(fragment, containerId);
        transaction.h();
    }
}

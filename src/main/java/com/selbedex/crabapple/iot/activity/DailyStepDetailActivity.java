/*
 * Shows a DailyActivityFragment for one device and one day. It passes four string arguments: imei,
 * deviceType, deviceModel and date. Each defaults to "" and is overwritten by the autowired
 * injector with any non-null routed value. initData copies all four into the bundle under keys
 * equal to the field names.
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
import com.selbedex.crabapple.databinding.ActivityDailyBinding;
import com.selbedex.crabapple.iot.fragment.DailyActivityFragment;



public final class DailyStepDetailActivity extends BaseActivity {

    public String imei = "";

    /**
     * Kept as a string here, unlike the int device type in AlarmActivity, and passed on under the
     * key "deviceType".
     */
    public String deviceType = "";

    public String deviceModel = "";

    /**
     * Passed through as text; no format is checked here, so the fragment receives whatever the
     * route supplied, or "".
     */
    public String date = "";

    @Override
    public final ViewBinding createBinding() {
        ActivityDailyBinding binding = ActivityDailyBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        String imei = this.imei;
        String deviceType = this.deviceType;
        String deviceModel = this.deviceModel;
        String date = this.date;
        // These null checks only fail if other code clears a field, because injection never
        // assigns null and the defaults are "".
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(date, "date");
        Fragment fragment = new DailyActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        bundle.putString("deviceType", deviceType);
        bundle.putString("deviceModel", deviceModel);
        // Each key matches its field name, so the fragment must read the same four names.
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }
}

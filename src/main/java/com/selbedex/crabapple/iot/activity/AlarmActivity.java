/*
 * Shows an AlarmFragment for one device and passes it the imei and a numeric device type. Both
 * fields start with defaults (an empty imei and the smart-bracelet code), which route injection
 * may replace. onCreate runs the base setup and then calls TheRouter.inject. initData copies the
 * final values into the fragment's arguments.
 */
package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import com.therouter.TheRouter;
import kotlin.jvm.internal.Intrinsics;


import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityAlarmBinding;
import com.selbedex.crabapple.iot.fragment.AlarmFragment;
import com.selbedex.crabapple.iot.model.DeviceType;



public final class AlarmActivity extends BaseActivity {

    public String imei = "";

    /**
     * Used when the route carries no device type. It is stored as the enum's integer code because
     * the fragment argument is an int.
     */
    public int deviceType = DeviceType.SMART_BRACELET.getCode();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's onCreate has injected the routed values already; this injects them again.
        TheRouter.inject(this);
    }

    @Override
    public final ViewBinding createBinding() {
        ActivityAlarmBinding binding = ActivityAlarmBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        String imei = this.imei;
        int deviceType = this.deviceType;
        // Fails fast on a null imei. Injection never assigns null, so when the key is absent the
        // empty-string default is what gets passed.
        Intrinsics.checkNotNullParameter(imei, "imei");
        Fragment fragment = new AlarmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        // The bundle key is "device_type", which differs from the field name, so the fragment must
        // read it under that key.
        bundle.putInt("device_type", deviceType);
        fragment.setArguments(bundle);
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }
}

/*
 * Shows the reminder management screen by placing a ReminderManageFragment in fragment_container.
 * The fragment receives the routed deviceType and imei as arguments. The fragment is added only
 * when the container is empty, so a restored activity keeps the fragment that was saved with it.
 */
package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityReminderManageBinding;
import com.selbedex.crabapple.iot.fragment.ReminderManageFragment;
import com.selbedex.crabapple.iot.model.DeviceType;

/**
 * 提醒管理页面
 */
public final class ReminderManageActivity
extends BaseActivity {

    /**
     * 设备类型码
     */
    public int deviceType = DeviceType.SMART_BRACELET.getCode();

    /**
     * IMEI 号
     */
    public String imei = "";

    /**
     * The inflated view must contain the fragment_container view that initData uses.
     */
    @Override
    public final ViewBinding createBinding() {
        return ActivityReminderManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
        // Only add the fragment once; it is restored with the activity otherwise
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            final int fragmentContainer = R.id.fragment_container;
            final Fragment fragment = new ReminderManageFragment();
            final Bundle bundle = new Bundle();
            // The fragment must read the keys "device_type" and "imei" exactly as written here,
            // including the underscore.
            bundle.putInt("device_type", this.deviceType);
            bundle.putString("imei", this.imei);
            fragment.setArguments(bundle);
            fragmentTransaction.replace(fragmentContainer, fragment);
            // Plain commit throws IllegalStateException if it runs after the activity's state has
            // been saved.
            fragmentTransaction.commit();
        }
    }
}

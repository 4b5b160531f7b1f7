/*
 * Picks the device detail screen by the routed numeric device type and shows it in the container.
 * Types 3 and 5 get BraceletFragment, 4 gets WatchFragment, and any other value, including a
 * missing one (treated as 0), gets DeviceDetailFragment. Every branch passes "device_id" and
 * "device_type" arguments. The transaction uses reordering and a plain commit.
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
import com.selbedex.crabapple.iot.fragment.BraceletFragment;
import com.selbedex.crabapple.iot.fragment.DeviceDetailFragment;
import com.selbedex.crabapple.iot.fragment.WatchFragment;



import java.util.Locale;

public final class DeviceDetailActivity extends BaseActivity {

    public String deviceId;

    /**
     * Boxed so that "no value" can be null; initData maps null to 0, which falls to the generic
     * fragment.
     */
    public Integer deviceType;

    @Override
    public final ViewBinding createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        String deviceId = this.deviceId;
        Intrinsics.checkNotNull(deviceId);
        Integer type = this.deviceType;
        // For example, null becomes 0, which selects DeviceDetailFragment; 5 selects
        // BraceletFragment.
        int intValue = type != null ? type : 0;
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Types 3 and 5 are bracelets, 4 is a watch; both get a lower-case device id
        if (intValue == 3 || intValue == 5) {
            fragment = new BraceletFragment();
            // Locale.ROOT keeps the lowercasing independent of the device language; under a
            // Turkish locale, for example, "I" would otherwise turn into a dotless i.
            bundle.putString("device_id", deviceId.toLowerCase(Locale.ROOT));
        } else if (intValue == 4) {
            fragment = new WatchFragment();
            bundle.putString("device_id", deviceId.toLowerCase(Locale.ROOT));
        } else {
            fragment = new DeviceDetailFragment();
            // The generic fragment gets the id exactly as routed, with its case unchanged.
            bundle.putString("device_id", deviceId);
        }
        bundle.putInt("device_type", intValue);
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Reordering lets the FragmentManager optimise this transaction with others; a single
        // replace behaves the same either way.
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.fragment_container, fragment);
        // A plain commit throws IllegalStateException if it runs after the activity has saved its
        // state, unlike the commitAllowingStateLoss used by the sibling activities.
        transaction.commit();
    }
}

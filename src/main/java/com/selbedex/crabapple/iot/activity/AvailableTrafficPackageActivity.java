/*
 * Opens AvailableTrafficPackageFragment with the routed eid and supplier strings as arguments.
 * Both fields start null and are filled by the autowired injector. initData requires both values
 * and throws, before any fragment is made, if either is missing.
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
import com.selbedex.crabapple.databinding.ActivityAvailableTrafficPackageBinding;
import com.selbedex.crabapple.iot.fragment.AvailableTrafficPackageFragment;



public final class AvailableTrafficPackageActivity extends BaseActivity {

    /**
     * Has no default, unlike the imei fields of the sibling activities, so it must arrive through
     * the route.
     */
    public String eid;

    public String supplier;

    @Override
    public final ViewBinding createBinding() {
        ActivityAvailableTrafficPackageBinding binding = ActivityAvailableTrafficPackageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        String eid = this.eid;
        // Throws a NullPointerException if eid was never injected. The same check runs on supplier
        // below, so the screen cannot open without both values.
        Intrinsics.checkNotNull(eid);
        String supplier = this.supplier;
        Intrinsics.checkNotNull(supplier);
        Fragment fragment = new AvailableTrafficPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eid", eid);
        // The bundle keys "eid" and "supplier" match the field names the fragment is expected to
        // read.
        bundle.putString("supplier", supplier);
        fragment.setArguments(bundle);
        transaction.replace(containerId, fragment);
        // The commit is allowed even after state has been saved, at the cost of losing the change
        // on restore.
        transaction.commitAllowingStateLoss();
    }
}

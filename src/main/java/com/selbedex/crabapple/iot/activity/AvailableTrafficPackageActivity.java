package com.selbedex.crabapple.iot.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityAvailableTrafficPackageBinding;
import com.selbedex.crabapple.iot.fragment.AvailableTrafficPackageFragment;

import intrinsics.Intrinsics;

import t1.ViewBinding;

/**
 * Hosts AvailableTrafficPackageFragment and passes both routed values under "eid" and "supplier".
 */
public final class AvailableTrafficPackageActivity extends BaseActivity {

    /**
     * Neither eid nor supplier has a default. Both stay null unless the injector sets them, unlike
     * the "" defaults in other activities here.
     */
    public String eid;

    public String supplier;

    @Override
    public final ViewBinding createBinding() {
        ActivityAvailableTrafficPackageBinding binding = ActivityAvailableTrafficPackageBinding.inflate(getLayoutInflater());
        Intrinsics.f(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        b_2 transaction = o_2.b(supportFragmentManager, supportFragmentManager);
        int containerId = R.id.fragment_container;
        String eid = this.eid;
        Intrinsics.d(eid);
        String supplier = this.supplier;
        Intrinsics.d(supplier);
        Fragment fragment = new AvailableTrafficPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eid", eid);
        bundle.putString("supplier", supplier);
        fragment.setArguments(bundle);
        transaction.e(fragment, containerId);
        transaction.h();
    }
}

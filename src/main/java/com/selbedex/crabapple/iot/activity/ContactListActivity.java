package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContactListBinding;
import com.selbedex.crabapple.iot.fragment.ContactListFragment;

import intrinsics.Intrinsics;

import t1.ViewBinding;

/**
 * Hosts ContactListFragment. Unlike the device screens, it has no routed fields.
 */
public final class ContactListActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        ActivityContactListBinding binding = ActivityContactListBinding.inflate(getLayoutInflater());
        Intrinsics.f(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        b_2 transaction = o_2.b(supportFragmentManager, supportFragmentManager);
        int containerId = R.id.fragment_container;
        // No arguments are passed, so nothing here ties the list to a particular device.
        Fragment contactListFragment = new ContactListFragment();
        transaction.e(contactListFragment, containerId);
        transaction.h();
    }
}

/*
 * Shows ContactListFragment in the fragment_container. It passes no arguments and takes no route
 * parameters, so the fragment must get its data itself.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContactListBinding;
import com.selbedex.crabapple.iot.fragment.ContactListFragment;



public final class ContactListActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        ActivityContactListBinding binding = ActivityContactListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    /**
     * Replaces whatever is in the container with a new ContactListFragment and commits even if
     * state has already been saved.
     */
    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        Fragment contactListFragment = new ContactListFragment();
        transaction.replace(containerId, contactListFragment);
        // If the activity state was saved first, this change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}

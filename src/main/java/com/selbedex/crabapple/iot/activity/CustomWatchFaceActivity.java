/*
 * Shows CustomWatchFaceEditFragment in the fragment_container of the watch-face layout. No
 * arguments are passed and no fields are injected; the activity only chooses and attaches the
 * fragment.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityCustomWatchFaceBinding;
import com.selbedex.crabapple.iot.fragment.CustomWatchFaceEditFragment;



public final class CustomWatchFaceActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        ActivityCustomWatchFaceBinding binding = ActivityCustomWatchFaceBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    /**
     * Builds a new edit fragment and replaces the container's contents in one transaction.
     */
    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int containerId = R.id.fragment_container;
        Fragment customWatchFaceEditFragment = new CustomWatchFaceEditFragment();
        transaction.replace(containerId, customWatchFaceEditFragment);
        // commitAllowingStateLoss lets the transaction run after onSaveInstanceState instead of
        // throwing.
        transaction.commitAllowingStateLoss();
    }
}

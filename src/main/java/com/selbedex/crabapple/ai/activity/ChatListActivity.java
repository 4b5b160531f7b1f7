/*
 * Opens the AI dialog screen by placing an AiDialogFragment, built by its Factory from 1,
 * conversionId and deviceType, into the container. Both fields are set by the matching TheRouter
 * autowired injector and may stay null.
 */
package com.selbedex.crabapple.ai.activity;

import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiDialogFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class ChatListActivity extends BaseActivity {

    public Integer deviceType;
    public String conversionId;

    @Override
    public final ViewBinding createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, AiDialogFragment.Factory.newInstance(1, conversionId, deviceType));
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // transaction may then be lost.
        transaction.commitAllowingStateLoss();
    }

}

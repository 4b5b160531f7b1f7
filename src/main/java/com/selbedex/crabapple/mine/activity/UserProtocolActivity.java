/*
 * Shows UserProtocolFragment in the shared container, choosing the document through the
 * "html_type" argument, and lets back pop the fragment back stack before closing. htmlType
 * defaults to "privacy". initData reads it when building the fragment's arguments.
 */
package com.selbedex.crabapple.mine.activity;



import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.mine.fragment.UserProtocolFragment;


import java.util.ArrayList;

public final class UserProtocolActivity extends BaseActivity {

    /**
     * Only the value present when initData runs reaches the fragment. Changes made afterwards do
     * not reach the fragment already created.
     */
    public String htmlType = "privacy";

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void onBackPressed() {
        // 回退栈中有记录时先弹出，否则关闭页面
        int count = UserProtocolActivity.this.getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            UserProtocolActivity.this.getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public final void initData() {
        FragmentManager enter = UserProtocolActivity.this.getSupportFragmentManager();
        FragmentTransaction tra = enter.beginTransaction();
        String type = this.htmlType;
        Fragment fragment = new UserProtocolFragment();
        // The arguments Bundle is attached before the transaction commits, so html_type is already
        // there when the fragment is attached and reads it.
        Bundle bundle = new Bundle();
        bundle.putString("html_type", type);
        fragment.setArguments(bundle);
        tra.replace(R.id.fragment_container, fragment);
        tra.commit();
    }
}

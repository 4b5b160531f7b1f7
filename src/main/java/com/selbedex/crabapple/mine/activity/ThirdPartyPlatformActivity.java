/*
 * Hosts ThirdPartyPlatformFragment in the shared container layout. createBinding inflates the
 * container view, and initData replaces fragment_container's content with a new fragment instance
 * without adding it to the back stack.
 */
package com.selbedex.crabapple.mine.activity;



import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.mine.fragment.ThirdPartyPlatformFragment;


public final class ThirdPartyPlatformActivity extends BaseActivity {

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager enter = getSupportFragmentManager();
        FragmentTransaction tra = enter.beginTransaction();
        // Each call builds a fresh fragment, so nothing carries over from an earlier instance.
        tra.replace(R.id.fragment_container, new ThirdPartyPlatformFragment());
        tra.commit();
    }
}

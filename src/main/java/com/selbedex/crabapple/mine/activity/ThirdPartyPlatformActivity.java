package com.selbedex.crabapple.mine.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.mine.fragment.ThirdPartyPlatformFragment;

import intrinsics.n_2;

public final class ThirdPartyPlatformActivity extends BaseActivity {

    @Override
    public final t1.a_2 createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        n_2.f(binding, "inflate(...)");
        return binding;
    }

    /**
     * ThirdPartyPlatformFragment goes into fragment_container, which must exist in the layout that
     * createBinding inflates.
     */
    @Override
    public final void initData() {
        FragmentManager enter = getSupportFragmentManager();
        androidx.fragment.app.b_2 tra = o_2.b(enter, enter);
        tra.e(new ThirdPartyPlatformFragment(), R.id.fragment_container);
        tra.g();
    }
}

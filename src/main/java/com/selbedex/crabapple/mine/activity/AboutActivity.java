package com.selbedex.crabapple.mine.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.mine.fragment.AboutFragment;

import intrinsics.n_2;

public final class AboutActivity extends BaseActivity {

    @Override
    public final t1.a_2 createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        n_2.f(binding, "inflate(...)");
        return binding;
    }

    /**
     * A new AboutFragment goes into fragment_container, so that id must exist in the layout that
     * createBinding inflates.
     */
    @Override
    public final void initData() {
        FragmentManager enter = getSupportFragmentManager();
        androidx.fragment.app.b_2 tra = o_2.b(enter, enter);
        tra.e(new AboutFragment(), R.id.fragment_container);
        tra.g();
    }
}

package com.selbedex.crabapple.login.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import intrinsics.n_2;

/**
 * Entry to the forgotten-password flow.
 */
public final class ForgetPasswordActivity extends BaseActivity {
    @Override
    public final t1.a_2 createBinding() {
        ActivityContainerBinding inflate = ActivityContainerBinding.inflate(getLayoutInflater());
        n_2.f(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // ForgetPasswordStep1Fragment is placed in fragment_container with no arguments. Later
        // steps are not started here.
        b_2 transaction = o_2.b(supportFragmentManager, supportFragmentManager);
        transaction.e(new ForgetPasswordStep1Fragment(), R.id.fragment_container);
        transaction.g();
    }
}

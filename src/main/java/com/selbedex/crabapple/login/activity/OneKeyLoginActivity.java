package com.selbedex.crabapple.login.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityOneKeyLoginBinding;
import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import intrinsics.n_2;

/**
 * Hosts OneKeyLoginFragment without passing it any arguments.
 */
public final class OneKeyLoginActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final t1.a_2 createBinding() {
        ActivityOneKeyLoginBinding inflate = ActivityOneKeyLoginBinding.inflate(getLayoutInflater());
        n_2.f(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Each initData call builds a new OneKeyLoginFragment for fragment_container.
        b_2 transaction = o_2.b(supportFragmentManager, supportFragmentManager);
        transaction.e(new OneKeyLoginFragment(), R.id.fragment_container);
        transaction.g();
    }
}

/*
 * Hosts the one-tap login screen. It inflates ActivityOneKeyLoginBinding, and initData puts a new
 * OneKeyLoginFragment, with no arguments, into fragment_container. Nothing is read from the
 * launching Intent.
 */
package com.selbedex.crabapple.login.activity;

import androidx.fragment.app.FragmentManager;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityOneKeyLoginBinding;
import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class OneKeyLoginActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        ActivityOneKeyLoginBinding inflate = ActivityOneKeyLoginBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace drops any fragment already in fragment_container. commit only schedules the
        // transaction, so the fragment attaches after initData returns.
        transaction.replace(R.id.fragment_container, new OneKeyLoginFragment());
        transaction.commit();
    }
}

/*
 * Opens the password-reset flow. The layout comes from ActivityContainerBinding, and initData puts
 * a new ForgetPasswordStep1Fragment, with no arguments, into fragment_container. Nothing is read
 * from the launching Intent.
 */
package com.selbedex.crabapple.login.activity;

import androidx.fragment.app.FragmentManager;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordActivity extends BaseActivity {
    @Override
    public final ViewBinding createBinding() {
        ActivityContainerBinding inflate = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace swaps out whatever fragment the container holds. commit only schedules the
        // change, so the fragment is not attached yet when initData returns.
        transaction.replace(R.id.fragment_container, new ForgetPasswordStep1Fragment());
        transaction.commit();
    }
}

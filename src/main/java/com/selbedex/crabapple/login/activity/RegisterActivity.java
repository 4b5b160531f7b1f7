/*
 * Hosts the registration screen. initData takes the phone extra from the launching Intent and
 * stores it under phone_number in a Bundle. It then puts a new RegisterFragment into the
 * container1 view.
 */
package com.selbedex.crabapple.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityRegisterBinding;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterActivity extends BaseActivity {
    @Override
    public final ViewBinding createBinding() {
        ActivityRegisterBinding inflate = ActivityRegisterBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initData() {
        String phoneNumber;
        Fragment registerFragment = new RegisterFragment();

        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        // A null Intent and a missing phone extra both give an empty string, so phone_number is
        // never null for the fragment.
        if (intent == null || (phoneNumber = intent.getStringExtra("phone")) == null) {
            phoneNumber = "";
        }
        bundle.putString("phone_number", phoneNumber);
        registerFragment.setArguments(bundle);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The discarded getClass call throws NullPointerException if the manager is null, before
        // any transaction starts.
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // The target view is container1, not the fragment_container used by the other login
        // screens.
        transaction.replace(R.id.container1, registerFragment);

        transaction.commit();
    }
}

/*
 * Shows the login screen by wrapping LoginFragment. initData reads the phone and isShowBackButton
 * extras from the launching Intent. It passes phone on under the key phone_number, fills in
 * defaults for missing values and places the fragment in the container view.
 */
package com.selbedex.crabapple.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityLoginBinding;
import com.selbedex.crabapple.login.fragment.LoginFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoginActivity extends BaseActivity {
    @Override
    public final ViewBinding createBinding() {
        ActivityLoginBinding inflate = ActivityLoginBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initData() {
        String phoneNumber;
        Fragment loginFragment = new LoginFragment();
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        // A missing Intent and a missing phone extra both give an empty string, so the fragment
        // always receives a non-null phone_number.
        if (intent == null || (phoneNumber = intent.getStringExtra("phone")) == null) {
            phoneNumber = "";
        }
        // The flag is read as a String extra, so a boolean extra comes back as null here. A
        // missing value becomes the text "true", and the flag reaches the fragment as text.
        String isShowBackButton = getIntent().getStringExtra("isShowBackButton");
        if (isShowBackButton == null) {
            isShowBackButton = "true";
        }
        bundle.putString("phone_number", phoneNumber);
        bundle.putString("isShowBackButton", isShowBackButton);
        loginFragment.setArguments(bundle);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.container, loginFragment);
        transaction.commit();
    }
}

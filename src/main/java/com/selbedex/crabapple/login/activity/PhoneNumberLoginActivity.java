/*
 * Hosts the phone-number login screen. initData reads the isShowBackButton extra, fills in a
 * default and passes it in a Bundle to a new PhoneNumberLoginFragment. That fragment replaces the
 * contents of fragment_container.
 */
package com.selbedex.crabapple.login.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityPhoneNumberLoginBinding;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberLoginActivity extends BaseActivity {
    @Override
    public final ViewBinding createBinding() {
        ActivityPhoneNumberLoginBinding inflate = ActivityPhoneNumberLoginBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initData() {
        // A missing extra becomes the text "true", so the fragment always gets a non-null value.
        // Any other string a caller sends is passed through unchanged.
        String isShowBackButton = getIntent().getStringExtra("isShowBackButton");
        if (isShowBackButton == null) {
            isShowBackButton = "true";
        }

        Fragment phoneNumberFragment = new PhoneNumberLoginFragment();

        Bundle bundle = new Bundle();
        bundle.putString("isShowBackButton", isShowBackButton);
        phoneNumberFragment.setArguments(bundle);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // This getClass call only forces a null check on the manager, throwing
        // NullPointerException if it is null; its result is discarded.
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, phoneNumberFragment);
        transaction.commit();
    }
}

/*
 * Hosts the phone-binding screen. code and ticket are public fields that the router's generated
 * injector can fill. initData packs them into a Bundle and hands that to a fresh BindPhoneFragment
 * placed in fragment_container.
 */
package com.selbedex.crabapple.login.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityBindPhoneBinding;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;
import com.tencent.mm.opensdk.utils.Log;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BindPhoneActivity extends BaseActivity {
    public String code;
    public String ticket;

    @Override
    public final ViewBinding createBinding() {
        ActivityBindPhoneBinding inflate = ActivityBindPhoneBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initData() {
        Fragment bindPhoneFragment = new BindPhoneFragment();

        // A null field is stored as null in the Bundle, so the fragment sees a missing value
        // rather than an empty string.
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("ticket", ticket);

        bindPhoneFragment.setArguments(bundle);

        // Only presence flags are logged, never the code or ticket values themselves.
        Log.e("BindPhoneActivity", "code present: " + (code != null) + ", ticket present: " + (ticket != null));

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // replace removes whatever fragment the container already holds, so a repeated initData
        // still leaves one BindPhoneFragment there.
        transaction.replace(R.id.fragment_container, bindPhoneFragment);

        transaction.commit();
    }
}

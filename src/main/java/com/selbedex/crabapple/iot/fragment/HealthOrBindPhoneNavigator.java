/*
 * A second two-way click listener chosen by the action code. Action 0 moves a HealthHomeFragment's
 * host HomeActivity to the DeviceFragment tab; any other code asks a BindPhoneFragment's auth
 * helper to quit its auth activity. The fragment passed in must match the action, or the cast
 * fails on click.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.ActivityHomeBinding;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;


public final class HealthOrBindPhoneNavigator implements View.OnClickListener {
    public final int action;
    public final BaseFragment fragment;

    public HealthOrBindPhoneNavigator(BaseFragment baseFragment, int action) {
        this.action = action;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        switch (action) {
            case 0:
                HealthHomeFragment healthHomeFragment = (HealthHomeFragment) baseFragment;
                Intrinsics.checkNotNullParameter(healthHomeFragment, "this$0");
                FragmentActivity fragmentActivity = healthHomeFragment.getActivity();
                // When the fragment is detached or hosted by another activity, homeActivity is
                // null and the click does nothing.
                HomeActivity homeActivity = fragmentActivity instanceof HomeActivity ? (HomeActivity) fragmentActivity : null;
                if (homeActivity != null) {
                    // The fragment is switched first and the tab highlight is posted to the root
                    // view, so updateTabSelection runs on a later pass of the UI thread; both
                    // calls use tab index 1.
                    homeActivity.switchFragment(1, DeviceFragment.class);
                    ((ActivityHomeBinding) homeActivity.getBinding()).getRoot().post(() -> homeActivity.updateTabSelection(1));
                    break;
                }
                break;
            default:
                BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) baseFragment;
                Intrinsics.checkNotNullParameter(bindPhoneFragment, "this$0");
                // Unlike HealthOrBindPhoneClickListener, no back-pressed dispatcher call follows,
                // so with a null authnHelper this branch does nothing.
                GenAuthnHelper genAuthnHelper = bindPhoneFragment.authnHelper;
                if (genAuthnHelper != null) {
                    genAuthnHelper.quitAuthActivity();
                    break;
                }
                break;
        }
    }
}

/*
 * One click listener class serving two screens, chosen by the action code. Action 0 treats the
 * fragment as a HealthHomeFragment and starts a pull-to-refresh; any other code treats it as a
 * BindPhoneFragment, quits its auth activity and then goes back. Pairing an action with the other
 * fragment type fails the cast on click.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentHealthHomeBinding;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

public final class HealthOrBindPhoneClickListener implements View.OnClickListener {
    /**
     * 0 selects the health refresh branch; every other value selects the bind phone back branch.
     */
    public final int action;
    public final BaseFragment fragment;

    public HealthOrBindPhoneClickListener(BaseFragment baseFragment, int action) {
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
                // A refresh the view model already reports as running is not started again; a null
                // value counts as not refreshing.
                if (!Intrinsics.areEqual(healthHomeFragment.getViewModel().isRefreshing().getValue(), Boolean.TRUE)) {
                    healthHomeFragment.setRefreshing(true);
                    // If autoRefresh returns false no refresh started, so the refreshing flag set
                    // just before is cleared again.
                    if (!((FragmentHealthHomeBinding) healthHomeFragment.getBinding()).refreshLayout.autoRefresh()) {
                        healthHomeFragment.setRefreshing(false);
                        break;
                    }
                }
                break;
            default:
                BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) baseFragment;
                Intrinsics.checkNotNullParameter(bindPhoneFragment, "this$0");
                GenAuthnHelper genAuthnHelper = bindPhoneFragment.authnHelper;
                // authnHelper may be null; the dispatcher call below runs either way.
                if (genAuthnHelper != null) {
                    genAuthnHelper.quitAuthActivity();
                }
                bindPhoneFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}

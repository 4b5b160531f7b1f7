/*
 * Shared click handler for two fragments that picks its action from actionType. A value of 0 opens
 * the sleep-duration info dialog from a SleepDataFragment, and any other value makes a
 * PhoneNumberLoginFragment's activity go back.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;
import android.view.View;

import app.dialog.SleepDurationInfoDialog;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int actionType;
    public final BaseFragment fragment;

    /**
     * The fragment must match actionType: 0 needs a SleepDataFragment and any other value a
     * PhoneNumberLoginFragment, or the cast in onClick throws ClassCastException.
     */
    public FragmentClickListener(BaseFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        BaseFragment fragment = this.fragment;
        switch (actionType) {
            case 0:
                SleepDataFragment sleepDataFragment = (SleepDataFragment) fragment;
                Intrinsics.checkNotNullParameter(sleepDataFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                Context requireContext = sleepDataFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                new SleepDurationInfoDialog(requireContext).show();
                return;
            default:
                PhoneNumberLoginFragment loginFragment = (PhoneNumberLoginFragment) fragment;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                loginFragment.requireActivity().onBackPressed();
                return;
        }
    }
}

/*
 * Back-press handler for forget-password step 2 that marks the verification code as not correct in
 * the shared view model and then pops one entry off the activity's fragment back stack.
 */
package app.login.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

public final class ForgetPasswordStep2BackCallback extends OnBackPressedCallback {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordStep2BackCallback(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        // Created enabled, so it intercepts back presses as soon as it is registered.
        super(true);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        this.fragment.getForgetPasswordViewModel().isVerifyCodeCorrect().setValue(Boolean.FALSE);
        FragmentActivity activity = this.fragment.getActivity();
        FragmentManager supportFragmentManager;
        // Without an attached activity the back press is consumed and nothing is popped.
        if (activity != null && (supportFragmentManager = activity.getSupportFragmentManager()) != null) {
            supportFragmentManager.popBackStack();
        }
    }
}

/*
 * Forwards a click on the attached view straight to the step-1 view model's verifyCode. The
 * listener passes no input, so verifyCode works only from state already held in the view model,
 * such as the phone number that the text watcher stores.
 */
package app.login.listeners;

import android.view.View;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordStep1VerifyClickListener implements View.OnClickListener {
    public final ForgetPasswordStep1Fragment fragment;

    public ForgetPasswordStep1VerifyClickListener(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        this.fragment = forgetPasswordStep1Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = this.fragment;
        Intrinsics.checkNotNullParameter(forgetPasswordStep1Fragment, "this$0");
        forgetPasswordStep1Fragment.getViewModel().verifyCode();
    }
}

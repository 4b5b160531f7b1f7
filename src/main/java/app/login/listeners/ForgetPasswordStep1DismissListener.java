/*
 * Sets the step-1 view model's need-math-code flag to false whenever the attached dialog is
 * dismissed. A button press, Back or an outside touch all end in this callback, so each of them
 * clears the flag.
 */
package app.login.listeners;

import android.content.DialogInterface;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordStep1DismissListener implements DialogInterface.OnDismissListener {
    public final ForgetPasswordStep1Fragment fragment;

    public ForgetPasswordStep1DismissListener(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        this.fragment = forgetPasswordStep1Fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = this.fragment;
        Intrinsics.checkNotNullParameter(forgetPasswordStep1Fragment, "this$0");
        forgetPasswordStep1Fragment.getViewModel().getNeedMathCode().setValue(Boolean.FALSE);
    }
}

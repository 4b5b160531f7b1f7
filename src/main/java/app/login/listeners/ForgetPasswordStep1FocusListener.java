/*
 * Clears the step-1 view model's error message when the attached view gains focus. Losing focus
 * does nothing, so an error set while the field is unfocused stays until a field using this
 * listener is focused again.
 */
package app.login.listeners;

import android.view.View;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordStep1FocusListener implements View.OnFocusChangeListener {
    public final ForgetPasswordStep1Fragment fragment;

    public ForgetPasswordStep1FocusListener(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        this.fragment = forgetPasswordStep1Fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = this.fragment;
        Intrinsics.checkNotNullParameter(forgetPasswordStep1Fragment, "this$0");
        if (hasFocus) {
            forgetPasswordStep1Fragment.getViewModel().clearErrorMessage();
        }
    }
}

/*
 * Clears the register view model's error message whenever the attached view gains focus; losing
 * focus changes nothing, so a shown error stays until focus comes back.
 */
package app.login.listeners;

import android.view.View;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterFocusListener implements View.OnFocusChangeListener {
    public final RegisterFragment fragment;

    public RegisterFocusListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        RegisterFragment registerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerFragment, "this$0");
        if (hasFocus) {
            registerFragment.getViewModel().clearErrorMessage();
        }
    }
}

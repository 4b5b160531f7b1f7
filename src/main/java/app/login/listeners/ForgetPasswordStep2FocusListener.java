/*
 * Clears the forgot-password view model's error message whenever a step-two field this listener is
 * attached to gains focus.
 */
package app.login.listeners;

import android.view.View;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

/**
 * FocusChangeListener: clear error when user starts editing.
 */
public final class ForgetPasswordStep2FocusListener implements View.OnFocusChangeListener {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordStep2FocusListener(ForgetPasswordStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Leaving a field never clears the message, so an error that is set while the field is
        // unfocused stays on screen.
        if (hasFocus) {
            fragment.getForgetPasswordViewModel().clearErrorMessage();
        }
    }
}

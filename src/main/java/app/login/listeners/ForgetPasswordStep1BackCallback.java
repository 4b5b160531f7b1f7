/*
 * Back-press handler for the first forgot-password step. It finishes the whole host activity
 * instead of stepping back inside it.
 */
package app.login.listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

/**
 * Callback: back press in ForgetPasswordStep1 finishes the host activity.
 */
public final class ForgetPasswordStep1BackCallback extends OnBackPressedCallback {
    public final ForgetPasswordStep1Fragment fragment;

    public ForgetPasswordStep1BackCallback(ForgetPasswordStep1Fragment fragment) {
        // Passing true creates the callback enabled, so it intercepts back presses as soon as it
        // is added to a dispatcher.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // getActivity is null when the fragment is detached. In that case the back press is
        // consumed with no effect.
        Activity host = fragment.getActivity();
        if (host != null) {
            host.finish();
        }
    }
}

/*
 * Back-press handler for forget-password step 3 that stops the fragment's countdown subscription
 * and then finishes the hosting activity, instead of returning to earlier steps.
 */
package app.login.listeners;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep3Fragment;

import io.reactivex.rxjava3.disposables.Disposable;

public final class ForgetPasswordStep3BackCallback extends OnBackPressedCallback {
    public final ForgetPasswordStep3Fragment fragment;

    public ForgetPasswordStep3BackCallback(ForgetPasswordStep3Fragment forgetPasswordStep3Fragment) {
        super(true);
        this.fragment = forgetPasswordStep3Fragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Disposing first keeps the countdown from starting the home screen after the user has
        // chosen to leave; a null subscription is skipped.
        Disposable disposable = this.fragment.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

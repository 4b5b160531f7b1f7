/*
 * Zero-argument Kotlin callback run after a bind-phone login succeeds. It shows a success toast
 * and closes the auth activity when the fragment has an authnHelper. It then schedules the
 * fragment's navigateToHome on the main thread.
 */
package app.login.listeners;

import android.os.Handler;
import android.os.Looper;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback: after login success, shows a toast, closes the auth page and
 * continues after a short delay.
 */
public final class BindPhoneLoginSuccessAction extends Lambda<Unit> implements Function0<Unit> {
    public final BindPhoneFragment fragment;

    public BindPhoneLoginSuccessAction(BindPhoneFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        fragment.showToast("登录成功");
        // When authnHelper is null there is no auth page to close, so only the toast and the
        // delayed navigation happen.
        if (fragment.authnHelper != null) {
            fragment.authnHelper.quitAuthActivity();
        }
        // A Handler bound to the main looper runs navigateToHome on the UI thread 300 ms later,
        // whichever thread invoked this callback.
        new Handler(Looper.getMainLooper()).postDelayed(
                fragment::navigateToHome,
                300L
        );
        return Unit.INSTANCE;
    }

}

package tasks;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

/**
 * A UI-thread action chosen by kind. Kind 3: a one-key token result reached a bind-phone page
 * that is no longer shown, so the carrier's auth page is closed.
 */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            BindPhoneFragment fragment = (BindPhoneFragment) target;
            if (fragment.authnHelper != null) {
                fragment.authnHelper.quitAuthActivity();
            }
        }
    }
}

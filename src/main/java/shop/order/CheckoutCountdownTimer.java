/*
 * Counts down the checkout payment window once a second, copying the time left into the checkout
 * activity and having it redraw its countdown.
 */
package shop.order;

import android.os.CountDownTimer;

import com.selbedex.crabapple.shop.activity.CheckoutActivity;

public final class CheckoutCountdownTimer extends CountDownTimer {
    public final CheckoutActivity activity;

    public CheckoutCountdownTimer(CheckoutActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.activity.remainingTimeMillis = millisUntilFinished;
        this.activity.updateCountdown();
    }

    @Override
    public final void onFinish() {
        // The last tick can arrive with time still left, so zero is set here before the final
        // redraw.
        this.activity.remainingTimeMillis = 0;
        this.activity.updateCountdown();
    }
}

/*
 * Touch handler on the confirm-password field in forgot-password step two. When a finger lifts
 * over the end icon, it flips the view model's confirm-password visibility flag. A hit is decided
 * by comparing the touch's raw x with the field's global visible right edge, minus the icon width
 * and the end padding.
 */
package app.login.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

/**
 * TouchListener: toggle confirm password visibility by tapping the drawableEnd icon.
 */
public final class ForgetPasswordStep2ConfirmPasswordTouchListener implements View.OnTouchListener {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordStep2ConfirmPasswordTouchListener(ForgetPasswordStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts, so one tap toggles once. Returning false for every other action
        // leaves normal editing and cursor placement to the field.
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        TextView et = fragment.getBinding().etConfirmPassword;
        if (et == null) return false;
        // Index 2 of the relative compound drawables is the end slot. With no end icon there is
        // nothing to tap.
        android.graphics.drawable.Drawable drawableEnd = et.getCompoundDrawablesRelative()[2];
        if (drawableEnd == null) return false;

        Rect bounds = new Rect();
        View target = fragment.getBinding().etConfirmPassword;
        if (target != null) {
            target.getGlobalVisibleRect(bounds);
        }
        int width = drawableEnd.getIntrinsicWidth();
        // For example, a right edge of 1000 px, an icon width of 48 and an end padding of 24 put
        // the hit zone at raw x of 928 or more.
        if (event.getRawX() >= bounds.right - width - fragment.getBinding().etConfirmPassword.getPaddingEnd()) {
            Boolean currentVisible = fragment.getForgetPasswordViewModel().isConfirmPasswordVisible().getValue();
            // A null LiveData value is treated as hidden, so the first tap sets the flag to
            // visible.
            if (currentVisible == null) currentVisible = false;
            fragment.getForgetPasswordViewModel().isConfirmPasswordVisible().setValue(!currentVisible);
            // Consuming the up event stops a tap on the icon from also acting as a tap on the
            // text.
            return true;
        }
        return false;
    }
}

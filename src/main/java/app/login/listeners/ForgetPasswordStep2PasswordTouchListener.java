/*
 * Touch handler on the password field in forgot-password step two. When a finger lifts over the
 * end icon, it flips the view model's password visibility flag. A hit is decided by comparing the
 * touch's raw x with the field's global visible right edge, minus the icon width and the end
 * padding.
 */
package app.login.listeners;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

/**
 * TouchListener: toggle password visibility by tapping the drawableEnd icon.
 */
public final class ForgetPasswordStep2PasswordTouchListener implements View.OnTouchListener {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordStep2PasswordTouchListener(ForgetPasswordStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts, so one tap toggles once. Returning false for other actions leaves
        // normal editing to the field.
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        TextView et = fragment.getBinding().etPassword;
        if (et == null) return false;
        // Index 2 of the relative compound drawables is the end slot. With no end icon there is
        // nothing to tap.
        android.graphics.drawable.Drawable drawableEnd = et.getCompoundDrawablesRelative()[2];
        if (drawableEnd == null) return false;

        Rect bounds = new Rect();
        View target = fragment.getBinding().etPassword;
        if (target != null) {
            target.getGlobalVisibleRect(bounds);
        }
        int width = drawableEnd.getIntrinsicWidth();
        // For example, a right edge of 720 px, an icon width of 40 and an end padding of 16 put
        // the hit zone at raw x of 664 or more.
        if (event.getRawX() >= bounds.right - width - fragment.getBinding().etPassword.getPaddingEnd()) {
            Boolean currentVisible = fragment.getForgetPasswordViewModel().isPasswordVisible().getValue();
            // A null value counts as hidden, so the first tap on the icon makes the password
            // visible.
            if (currentVisible == null) currentVisible = false;
            fragment.getForgetPasswordViewModel().isPasswordVisible().setValue(!currentVisible);
            // Returning true consumes the event so the icon tap does not also move the cursor.
            return true;
        }
        return false;
    }
}

/*
 * Turns a finger lift on the end icon of the register fragment's confirm-password field into a
 * toggle of the view model's confirm-password visibility flag. The hit test compares the raw
 * screen X of the touch with the field's global visible rectangle, so both values are in screen
 * coordinates. Touches elsewhere and all other actions return false and are left to the view.
 */
package app.login.listeners;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

public final class ConfirmPasswordEyeTouchListener implements View.OnTouchListener {
    public final RegisterFragment fragment;

    public ConfirmPasswordEyeTouchListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only action 1 (ACTION_UP) is handled, so the toggle fires once per tap rather than on
        // press or move.
        if (motionEvent.getAction() == 1) {
            TextView textView = this.fragment.getBinding().etConfirmPassword;
            Drawable drawable = null;
            Drawable[] compoundDrawablesRelative;
            if (!(textView == null || (compoundDrawablesRelative = textView.getCompoundDrawablesRelative()) == null)) {
                // Index 2 of the relative drawables is the end icon; with no end icon nothing is
                // toggled.
                drawable = compoundDrawablesRelative[2];
            }
            if (drawable != null) {
                Rect rect = new Rect();
                View view2 = this.fragment.getBinding().etConfirmPassword;
                if (view2 != null) {
                    view2.getGlobalVisibleRect(rect);
                }
                int intrinsicWidth = drawable.getIntrinsicWidth();
                float rawX = motionEvent.getRawX();
                // Example: a right edge of 1000 and a 48 px icon give 952, and with 16 px end
                // padding the threshold below is 936.
                int iconLeft = rect.right - intrinsicWidth;
                View view3 = this.fragment.getBinding().etConfirmPassword;
                Integer valueOf = view3 != null ? Integer.valueOf(view3.getPaddingEnd()) : null;
                // the touch was released on the trailing eye icon
                if (rawX >= ((float) (iconLeft - valueOf.intValue()))) {
                    Boolean visible = this.fragment.getViewModel().isConfirmPasswordVisible().getValue();
                    // An unset flag counts as false, so the first tap sets it to true.
                    if (visible == null) {
                        visible = Boolean.FALSE;
                    }
                    this.fragment.getViewModel().isConfirmPasswordVisible().setValue(Boolean.valueOf(!visible.booleanValue()));
                    return true;
                }
            }
        }
        return false;
    }
}

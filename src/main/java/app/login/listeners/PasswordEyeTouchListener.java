/*
 * Runs the same hit test as the confirm-password listener on the register fragment's password
 * field. Lifting a finger at or right of the end icon's left edge, minus the end padding, flips
 * the view model's password visibility flag and consumes the touch.
 */
package app.login.listeners;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

public final class PasswordEyeTouchListener implements View.OnTouchListener {
    public final RegisterFragment fragment;

    public PasswordEyeTouchListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 1 is ACTION_UP; down and move events return false and are not consumed.
        if (event.getAction() == 1) {
            TextView textView = this.fragment.getBinding().etPassword;
            Drawable drawable = null;
            Drawable[] compoundDrawablesRelative;
            if (!(textView == null || (compoundDrawablesRelative = textView.getCompoundDrawablesRelative()) == null)) {
                drawable = compoundDrawablesRelative[2];
            }
            if (drawable != null) {
                // getGlobalVisibleRect gives screen coordinates, which match getRawX; a null field
                // leaves the rect at zero.
                Rect rect = new Rect();
                View view2 = this.fragment.getBinding().etPassword;
                if (view2 != null) {
                    view2.getGlobalVisibleRect(rect);
                }
                int intrinsicWidth = drawable.getIntrinsicWidth();
                float rawX = event.getRawX();
                int iconLeft = rect.right - intrinsicWidth;
                View view3 = this.fragment.getBinding().etPassword;
                Integer valueOf = view3 != null ? Integer.valueOf(view3.getPaddingEnd()) : null;
                // the touch was released on the trailing eye icon
                if (rawX >= ((float) (iconLeft - valueOf.intValue()))) {
                    Boolean visible = this.fragment.getViewModel().isPasswordVisible().getValue();
                    if (visible == null) {
                        visible = Boolean.FALSE;
                    }
                    this.fragment.getViewModel().isPasswordVisible().setValue(Boolean.valueOf(!visible.booleanValue()));
                    // Returning true consumes the lift, so the tap on the icon is not also handled
                    // as a tap in the text.
                    return true;
                }
            }
        }
        return false;
    }
}

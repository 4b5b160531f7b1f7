/*
 * Treats a finger lift on the login password field's trailing compound drawable as a tap on a
 * show/hide toggle, and flips the view model's password-visible LiveData. It finds the icon from
 * the field's on-screen visible rectangle, measuring back from the right edge by the drawable's
 * intrinsic width plus the end padding. Any other event, or a lift outside that zone, returns
 * false so the event is not consumed.
 */
package app.login.listeners;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.LoginFragment;

import java.util.Objects;

/**
 * 密码显示/隐藏触摸监听器
 */
public final class LoginPasswordVisibilityTouchListener implements android.view.View.OnTouchListener {
    public final com.selbedex.crabapple.login.fragment.LoginFragment fragment;
    
    public LoginPasswordVisibilityTouchListener(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public boolean onTouch(@org.jetbrains.annotations.NotNull()
    android.view.View v, @org.jetbrains.annotations.NotNull()
    android.view.MotionEvent event) {
        LoginFragment fragment = this.fragment;
        int action = event.getAction();
        boolean handled = true;
        // Only ACTION_UP is examined. Down and move events fall through to return false and are
        // left for the view's own handling.
        if (action == MotionEvent.ACTION_UP) {
            TextView etLoginPassword = fragment.getBinding().etLoginPassword;
            Integer paddingEnd = null;
            Drawable[] compoundDrawablesRelative;
            Drawable drawable;
            if (etLoginPassword != null
                    && (compoundDrawablesRelative = etLoginPassword.getCompoundDrawablesRelative()) != null) {
                // Index 2 of getCompoundDrawablesRelative is the end drawable. With no end
                // drawable, the touch is not intercepted.
                drawable = compoundDrawablesRelative[2];
            } else {
                drawable = null;
            }
            if (drawable != null) {
                Rect rect = new Rect();
                View passwordView = fragment.getBinding().etLoginPassword;
                if (passwordView != null) {
                    // Global coordinates are used because rawX is in screen space. If the view is
                    // null, the rect stays at zero.
                    passwordView.getGlobalVisibleRect(rect);
                }
                int intrinsicWidth = drawable.getIntrinsicWidth();
                float rawX = event.getRawX();
                // Worked example: a visible rect right edge of 1000, an icon width of 48 and an
                // end padding of 40 give a threshold of 1000 - 48 - 40 = 912. A lift at rawX 920
                // toggles visibility; one at 900 does not.
                int drawableLeft = rect.right - intrinsicWidth;
                View paddedView = fragment.getBinding().etLoginPassword;
                if (paddedView != null) {
                    paddingEnd = paddedView.getPaddingEnd();
                }
                // paddingEnd stays null when the binding field is null, so this throws instead of
                // computing a threshold.
                Objects.requireNonNull(paddingEnd);
                // 点击位于尾部图标区域时切换密码可见状态
                if (rawX >= drawableLeft - paddingEnd.intValue()) {
                    Boolean visible = fragment.getViewModel().isPasswordVisible().getValue();
                    // A null LiveData value counts as hidden, so the first toggle makes the
                    // password visible.
                    boolean booleanValue = visible == null ? Boolean.FALSE : visible;
                    fragment.getViewModel().isPasswordVisible().setValue(!booleanValue);
                    // Returning true consumes the up event, so the view's own onTouchEvent does
                    // not also run for it.
                    return handled;
                }
            }
        }
        return false;
    }
}

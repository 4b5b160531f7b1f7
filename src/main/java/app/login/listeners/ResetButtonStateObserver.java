/*
 * Copies a Boolean into the reset button of forget-password step 2. The value sets whether the
 * button is enabled, and true gives a blue background while false gives gray, so the look always
 * matches whether the button can be clicked.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetButtonStateObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep2Fragment fragment;

    public ResetButtonStateObserver(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        Boolean bool = (Boolean) o;
        int background;
        Context requireContext = this.fragment.requireContext();
        View resetButton = this.fragment.getBinding().btnReset;
        boolean booleanValue = bool.booleanValue();
        int blueBackground = R.drawable.btn_blue_bg_100;
        int grayBackground = R.drawable.btn_gray_bg_100;
        resetButton.setEnabled(booleanValue);
        // Blue is the default and is replaced only when the value is false; a null value fails at
        // unboxing above, before anything changes.
        background = blueBackground;
        if (!booleanValue) {
            background = grayBackground;
        }
        resetButton.setBackground(ContextCompat.getDrawable(requireContext, background));
        return Unit.INSTANCE;
    }
}

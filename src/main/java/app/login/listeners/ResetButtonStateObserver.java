package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

/**
 * Drives the reset button from one flag: true means enabled on the blue background, false means
 * disabled on the gray one.
 */
public final class ResetButtonStateObserver extends ee.o_2 implements de.l_2 {
    public final ForgetPasswordStep2Fragment fragment;

    public ResetButtonStateObserver(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean bool = (Boolean) o;
        int background;
        Context requireContext = this.fragment.requireContext();
        View resetButton = ForgetPasswordStep2Fragment.access$getBinding(this.fragment).btnReset;
        boolean booleanValue = bool.booleanValue();
        int blueBackground = R.drawable.btn_blue_bg_100;
        int grayBackground = R.drawable.btn_gray_bg_100;
        // The enabled state and the background come from the same value, so they cannot disagree.
        resetButton.setEnabled(booleanValue);
        background = blueBackground;
        if (!booleanValue) {
            background = grayBackground;
        }
        Object compatField = c0.a_2.a;
        resetButton.setBackground(c0.a_2.c_2.b(requireContext, background));
        return pd.s_2.a;
    }
}

package app.login.listeners;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import de.l_2;
import intrinsics.o_2;
import app.cast.s_2;

public final class ForgetPasswordStep2ButtonTextHandler extends o_2 implements l_2 {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordStep2ButtonTextHandler(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    /**
     * Copies each received string straight onto the reset button. Whatever text arrives becomes
     * the whole label.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        ForgetPasswordStep2Fragment.getBinding(this.fragment).btnReset.setText(str);
        return s_2.a;
    }
}

package app.login.listeners;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import de.l_2;
import intrinsics.n_2;
import intrinsics.o_2;
import app.cast.s_2;

public final class ForgetPasswordStep2MessageHandler extends o_2 implements l_2 {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordStep2MessageHandler(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    /**
     * Shows each received string as a toast unchanged. Empty text is not filtered out.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        n_2.g(str, "it");
        ForgetPasswordStep2Fragment forgetPasswordStep2Fragment = this.fragment;
        int i = ForgetPasswordStep2Fragment.DEFAULT_INT;
        forgetPasswordStep2Fragment.showToast(str);
        return s_2.a;
    }
}

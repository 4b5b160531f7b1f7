package app.login.listeners;

import android.content.Intent;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import de.l_2;
import intrinsics.n_2;
import intrinsics.o_2;
import app.cast.s_2;

/**
 * Runs with the login result. Only true shows the toast, opens HomeActivity and finishes the
 * current activity; false does nothing.
 */
public final class PhoneLoginSuccessHandler extends o_2 implements l_2 {
    public final PhoneNumberLoginFragment fragment;

    public PhoneLoginSuccessHandler(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        super(1);
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        n_2.d(bool);
        if (bool.booleanValue()) {
            PhoneNumberLoginFragment phoneNumberLoginFragment = this.fragment;
            int i = PhoneNumberLoginFragment.INITIAL_VALUE2;
            phoneNumberLoginFragment.showToast("登录成功");
            Intent intent = new Intent(phoneNumberLoginFragment.requireContext(), HomeActivity.class);
            phoneNumberLoginFragment.startActivity(intent);
            // Finishing after startActivity closes the login screen, so Back from HomeActivity
            // does not come back here.
            phoneNumberLoginFragment.requireActivity().finish();
        }
        return s_2.a;
    }
}

package app.login.listeners;

import android.content.Intent;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

/**
 * PhoneNumberLoginFragment: callback for login success navigation.
 */
public final class PhoneNumberLoginSuccessNavigation extends ee.o_2 implements de.a_2 {
    public final PhoneNumberLoginFragment fragment;

    public PhoneNumberLoginSuccessNavigation(PhoneNumberLoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.hideLoading();
        Intent intent = new Intent(fragment.requireContext(), HomeActivity.class);
        // NEW_TASK plus CLEAR_TASK starts HomeActivity in a fresh task, so back cannot return to
        // the login flow.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        fragment.startActivity(intent);
        // requireActivity throws IllegalStateException when the fragment is no longer attached.
        fragment.requireActivity().finish();
        return pd.s_2.a;
    }
}

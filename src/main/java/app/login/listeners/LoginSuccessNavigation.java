package app.login.listeners;

import android.content.Intent;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.login.fragment.LoginFragment;

/**
 * Callback: navigate to HomeActivity after login success.
 */
public final class LoginSuccessNavigation extends ee.o_2 implements de.a_2 {
    public final LoginFragment fragment;

    public LoginSuccessNavigation(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.hideLoading();
        Intent intent = new Intent(fragment.requireContext(), HomeActivity.class);
        // Clearing the task removes the login screens, so back from HomeActivity leaves the app
        // instead of returning here.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        fragment.startActivity(intent);
        // requireActivity throws if the fragment is already detached.
        fragment.requireActivity().finish();
        return pd.s_2.a;
    }
}

/*
 * Success callback for the login screen. It hides loading, starts HomeActivity as the root of a
 * fresh task and then finishes the hosting activity.
 */
package app.login.listeners;

import android.content.Intent;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.login.fragment.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback: navigate to HomeActivity after login success.
 */
public final class LoginSuccessNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final LoginFragment fragment;

    public LoginSuccessNavigation(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        fragment.hideLoading();
        Intent intent = new Intent(fragment.requireContext(), HomeActivity.class);
        // NEW_TASK combined with CLEAR_TASK clears every activity already in the target task
        // before HomeActivity starts, so HomeActivity becomes the task's only activity.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        fragment.startActivity(intent);
        // requireActivity throws if the fragment is already detached, so this callback expects an
        // attached fragment.
        fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}

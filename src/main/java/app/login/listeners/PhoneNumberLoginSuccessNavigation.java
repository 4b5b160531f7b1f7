/*
 * Success callback for the phone-number login screen. It hides loading, launches HomeActivity as
 * the root of a fresh task and finishes the hosting activity.
 */
package app.login.listeners;

import android.content.Intent;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * PhoneNumberLoginFragment: callback for login success navigation.
 */
public final class PhoneNumberLoginSuccessNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final PhoneNumberLoginFragment fragment;

    public PhoneNumberLoginSuccessNavigation(PhoneNumberLoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        fragment.hideLoading();
        Intent intent = new Intent(fragment.requireContext(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the target task before
        // HomeActivity starts, leaving it as the only activity there.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        fragment.startActivity(intent);
        // requireActivity throws if the fragment is detached, so the callback must run while the
        // fragment is still attached.
        fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}

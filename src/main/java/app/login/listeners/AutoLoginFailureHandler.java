/*
 * Handles the error string from an automatic login attempt on the password-reset step-2 screen.
 * For a non-blank message it shows a toast and clears the reset view model's loading flag. It then
 * swaps the activity's fragment container to a new LoginFragment that carries the phone number.
 * The instance holds only the owning fragment, whose view model supplies both the loading flag and
 * the phone number.
 */
package app.login.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;
import com.selbedex.crabapple.login.fragment.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AutoLoginFailureHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep2Fragment fragment;

    public AutoLoginFailureHandler(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        String error = (String) obj;
        Intrinsics.checkNotNullParameter(error, "error");
        // A blank error such as "" or "   " leaves the screen unchanged, and the handler still
        // returns Unit.
        if (!StringsKt.isBlank(error)) {
            String concat = "自动登录失败: ".concat(error);
            ForgetPasswordStep2Fragment forgetPasswordStep2Fragment = this.fragment;
            forgetPasswordStep2Fragment.showToast(concat);
            forgetPasswordStep2Fragment.getForgetPasswordViewModel().isLoading().setValue(Boolean.FALSE);
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundle = new Bundle();
            // The phone number is read from the view model when the failure arrives and stored
            // under the "phone" argument key; a null value is stored as null.
            bundle.putString("phone", (String) forgetPasswordStep2Fragment.getForgetPasswordViewModel().getPhoneNumber().getValue());
            loginFragment.setArguments(bundle);
            FragmentManager supportFragmentManager = forgetPasswordStep2Fragment.requireActivity().getSupportFragmentManager();
            supportFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // The transaction is not added to the back stack, so Back from the login screen does
            // not bring the reset step back.
            transaction.replace(R.id.fragment_container, loginFragment);
            transaction.commit();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Completes a successful password reset. It ends the loading state, toasts success, swaps the
 * container to ForgetPasswordStep3Fragment on the back stack, and then resets the reset view
 * model. The emitted Boolean is not consulted, so every emission, true or false, runs the whole
 * sequence.
 */
package app.login.listeners;

import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep3Fragment;

import app.ui.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetSuccessHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep2Fragment fragment;

    public ResetSuccessHandler(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        ForgetPasswordStep2Fragment forgetPasswordStep2Fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        forgetPasswordStep2Fragment.getForgetPasswordViewModel().isLoading().setValue(Boolean.FALSE);
        ToastUtils.show2(ToastUtils.INSTANCE, "重置成功");
        FragmentManager supportFragmentManager = forgetPasswordStep2Fragment.requireActivity().getSupportFragmentManager();
        supportFragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, new ForgetPasswordStep3Fragment());
        // Adding to the back stack means Back pops step 3 and shows step 2 again.
        transaction.addToBackStack(null);
        transaction.commit();
        // commit only schedules the transaction, so resetAll runs before the swap is actually
        // carried out.
        forgetPasswordStep2Fragment.getForgetPasswordViewModel().resetAll();
        return Unit.INSTANCE;
    }
}

/*
 * Drives the forget-password get-verify-code button from two inputs: the Boolean passed to invoke,
 * and the view model's isLoading value read at call time. The button is enabled and given its
 * enabled drawable only when the input is true and no load is running; otherwise it is disabled
 * and given the disabled drawable. Because isLoading is read here rather than observed, a change
 * in loading alone does not re-run this logic.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForgetPasswordVerifyButtonObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep1Fragment fragment;

    @Override
    public final Unit invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = this.fragment;
        Boolean bool2 = (Boolean) forgetPasswordStep1Fragment.getViewModel().isLoading().getValue();
        // A missing isLoading value counts as not loading.
        if (bool2 == null) {
            bool2 = Boolean.FALSE;
        }
        Intrinsics.checkNotNull(bool);
        forgetPasswordStep1Fragment.getBinding().btnGetVerifyCode.setEnabled(bool.booleanValue() && !bool2.booleanValue());
        int enabledBackground = com.selbedex.crabapple.R.drawable.btn_green_bg_100;
        Context requireContext = forgetPasswordStep1Fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        int disabledBackground = com.selbedex.crabapple.R.drawable.btn_transparent_gray_bg_100;
        View button = forgetPasswordStep1Fragment.getBinding().btnGetVerifyCode;
        Intrinsics.checkNotNullExpressionValue(button, "btnGetVerifyCode");
        // Example: input true with isLoading true gives false, so the button stays disabled; input
        // true with isLoading null or false gives true. The same value is already applied above,
        // and this second call repeats it before the background is chosen.
        boolean enabled = bool.booleanValue() && !bool2.booleanValue();
        button.setEnabled(enabled);
        // enabled buttons are green, disabled ones transparent gray
        int background = !enabled ? disabledBackground : enabledBackground;
        button.setBackground(ContextCompat.getDrawable(requireContext, background));
        return Unit.INSTANCE;
    }

    public ForgetPasswordVerifyButtonObserver(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        super(1);
        this.fragment = forgetPasswordStep1Fragment;
    }
}

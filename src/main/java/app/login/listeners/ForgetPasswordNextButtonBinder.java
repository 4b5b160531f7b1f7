/*
 * Keeps the forget-password step-1 next button (btnGoStep2) in step with a Boolean. Each invoke
 * enables or disables the button and swaps its background drawable to match. It is a one-argument
 * Kotlin function that holds the fragment and reads requireContext and getBinding on every call,
 * so it only works while the fragment is attached.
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

public final class ForgetPasswordNextButtonBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep1Fragment fragment;

    @Override
    public final Unit invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = this.fragment;
        int enabledBackground = com.selbedex.crabapple.R.drawable.btn_blue_bg_100;
        Context requireContext = forgetPasswordStep1Fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        int disabledBackground = com.selbedex.crabapple.R.drawable.btn_gray_bg_100;
        View button = forgetPasswordStep1Fragment.getBinding().btnGoStep2;
        Intrinsics.checkNotNullExpressionValue(button, "btnGoStep2");
        // A null value fails here with an exception before the button is touched, so the value
        // passed in has to be a non-null Boolean.
        Intrinsics.checkNotNull(bool);
        boolean enabled = bool.booleanValue();
        button.setEnabled(enabled);
        // enabled buttons are blue, disabled ones gray
        int background = !enabled ? disabledBackground : enabledBackground;
        button.setBackground(ContextCompat.getDrawable(requireContext, background));
        return Unit.INSTANCE;
    }

    public ForgetPasswordNextButtonBinder(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        super(1);
        this.fragment = forgetPasswordStep1Fragment;
    }
}

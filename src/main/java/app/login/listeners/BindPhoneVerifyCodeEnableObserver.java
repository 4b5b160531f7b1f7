/*
 * Updates the bind-phone verification-code button when its availability flag changes. The button
 * is enabled only when the flag is true and the view model's bind-phone loading flag is not true;
 * a missing loading value counts as false. The background is chosen from the incoming flag alone:
 * green when true, transparent gray when false.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 获取验证码按钮状态观察者
public final class BindPhoneVerifyCodeEnableObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final BindPhoneFragment fragment;

    public BindPhoneVerifyCodeEnableObserver(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        BindPhoneFragment fragment = this.fragment;
        Boolean bool2 = fragment.getRegisterViewModel().isBindPhoneLoading().getValue();
        // The loading value may not have been set yet, so null is read as not loading.
        if (bool2 == null) {
            bool2 = Boolean.FALSE;
        }
        Intrinsics.checkNotNull(bool);
        // Example: a true flag while loading is true gives false, so the button is disabled even
        // though the flag allows it.
        boolean booleanValue = bool.booleanValue() && !bool2.booleanValue();
        this.fragment.getBinding().btnGetVerifyCode.setEnabled(booleanValue);
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        View view = this.fragment.getBinding().btnGetVerifyCode;
        Intrinsics.checkNotNullExpressionValue(view, "btnGetVerifyCode");
        int enabledBackground = R.drawable.btn_green_bg_100;
        int disabledBackground = R.drawable.btn_transparent_gray_bg_100;
        view.setEnabled(booleanValue);
        // The background uses bool, not the combined value, so during loading a disabled button
        // keeps the green background.
        view.setBackground(ContextCompat.getDrawable(requireContext, !bool.booleanValue() ? disabledBackground : enabledBackground));
        return Unit.INSTANCE;
    }
}

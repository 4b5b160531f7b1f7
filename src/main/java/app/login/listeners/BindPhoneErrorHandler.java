/*
 * Shows each error message from the bind-phone flow as a toast. When the message equals the fixed
 * captcha-error text, it also clears the input of the fragment's math-code dialog helper so a new
 * answer can be typed.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;
import login.register.MathCodeDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindPhoneErrorHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final BindPhoneFragment fragment;

    public BindPhoneErrorHandler(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        String message = (String) obj;
        Intrinsics.checkNotNull(message);
        BindPhoneFragment bindPhoneFragment = this.fragment;
        bindPhoneFragment.showToast(message);
        // The comparison is exact string equality, so any change to the message wording at its
        // source stops the input from being cleared.
        if (Intrinsics.areEqual(message, "图形验证码错误，请重新输入")) {
            MathCodeDialogHelper mathCodeDialogHelper = bindPhoneFragment.mathCodeDialogHelper;
            if (mathCodeDialogHelper != null) {
                mathCodeDialogHelper.clearMathCodeInput();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mathCodeDialogHelper");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

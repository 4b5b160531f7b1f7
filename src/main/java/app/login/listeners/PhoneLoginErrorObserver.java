/*
 * Shows each phone-login error message as a toast. When the message is exactly the graphic-code
 * error text, it also clears the input of the math-code dialog helper. That helper field must be
 * set before such an error arrives; otherwise an UninitializedPropertyAccessException is thrown
 * after the toast.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;
import login.register.MathCodeDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 登录错误观察者
public final class PhoneLoginErrorObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PhoneNumberLoginFragment fragment;

    public PhoneLoginErrorObserver(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        super(1);
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        String message = (String) obj;
        Intrinsics.checkNotNull(message);
        PhoneNumberLoginFragment fragment = this.fragment;
        int i = PhoneNumberLoginFragment.INITIAL_VALUE2;
        fragment.showToast(message);
        // This is an exact string match, so any other wording only produces the toast.
        if (Intrinsics.areEqual(message, "图形验证码错误，请重新输入")) {
            MathCodeDialogHelper mathCodeDialogHelper = this.fragment.mathCodeDialogHelper;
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

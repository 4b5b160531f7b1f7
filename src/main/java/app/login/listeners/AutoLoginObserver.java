/*
 * Reacts to a Boolean signal from the forget-password flow by logging in automatically with the
 * phone number and password held in the forget-password view model. When the signal is true and
 * both values are present, they are copied into the login view model, the protocol-agreement flag
 * is set to true and login() is called. If either value is missing, a toast reports the failure
 * instead. A false signal does nothing.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 自动登录观察者
public final class AutoLoginObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep2Fragment fragment;

    public AutoLoginObserver(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        // A null signal fails the non-null check below and throws, rather than being treated as
        // false.
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            ForgetPasswordStep2Fragment fragment = this.fragment;
            String phone = fragment.getForgetPasswordViewModel().getPhoneNumber().getValue();
            if (phone == null) {
                phone = "";
            }
            String passwordValue = fragment.getForgetPasswordViewModel().getPassword().getValue();
            String password = passwordValue != null ? passwordValue : "";
            boolean passwordEmpty = false;
            // Null values were already mapped to "", so one length check covers both null and
            // empty. For example, a phone that is set with a null password ends at the failure
            // toast.
            if (phone.length() != 0) {
                if (password.length() == 0) {
                    passwordEmpty = true;
                }
                if (!passwordEmpty) {
                    fragment.getLoginViewModel().getPhoneNumber().setValue(phone);
                    fragment.getLoginViewModel().getPassword().setValue(password);
                    fragment.getLoginViewModel().isAgreeProtocol().setValue(Boolean.TRUE);
                    fragment.getLoginViewModel().login();
                    return Unit.INSTANCE;
                }
            }
            fragment.showToast("自动登录失败：缺少必要信息");
        }
        return Unit.INSTANCE;
    }
}

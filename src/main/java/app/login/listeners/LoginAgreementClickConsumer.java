/*
 * RxJava consumer for login click events. Each emission reads the agreement flag from the login
 * view model. It then either toasts a prompt to agree first or calls LoginRequestLauncher.launch.
 * The emitted item itself is ignored.
 */
package app.login.listeners;

import android.widget.ImageButton;

import com.selbedex.crabapple.login.fragment.LoginFragment;
import io.reactivex.rxjava3.functions.Consumer;
import login.LoginRequestLauncher;
import app.ui.ToastUtils;

/**
 * RxJava consumer: on button click, starts the login request once the protocol is agreed.
 */
public final class LoginAgreementClickConsumer<T> implements Consumer<T> {
    public final LoginFragment fragment;
    public final Object button;

    public LoginAgreementClickConsumer(ImageButton button, LoginFragment fragment) {
        this.button = button;
        this.fragment = fragment;
    }

    @Override
    public final void accept(T it) {
        Object isAgreed = fragment.getViewModel().isAgreeProtocol().getValue();
        // The agreement value is unboxed directly, so it must hold a Boolean when a click arrives.
        // Only true starts the login request.
        if (!(Boolean) isAgreed) {
            ToastUtils.show2(ToastUtils.INSTANCE, "请先同意协议");
        } else {
            LoginRequestLauncher.launch();
        }
    }

}

/*
 * An RxJava Consumer, generic in an emitted item it ignores, that gates one-key login on the
 * fragment's isAgreed flag. Without agreement it shows a fixed toast through ToastUtils; with
 * agreement it calls LoginRequestLauncher.launch().
 */
package app.login.listeners;

import app.ui.ToastUtils;
import login.LoginRequestLauncher;

/**
 * 一键登录点击处理：未勾选隐私协议时提示，否则发起登录
 */
public final class OneKeyAgreementClickConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<T> {
    public final android.widget.ImageButton button;
    public final com.selbedex.crabapple.login.fragment.OneKeyLoginFragment fragment;
    
    public OneKeyAgreementClickConsumer(android.widget.ImageButton button, com.selbedex.crabapple.login.fragment.OneKeyLoginFragment fragment) {
        super();
        this.button = button;
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public final void accept(T it) {
        // isAgreed is read on every emission, so a change in agreement takes effect on the next
        // item without resubscribing.
        if (!fragment.isAgreed) {
            ToastUtils.show2(ToastUtils.INSTANCE, "\u8bf7\u52fe\u9009\u540c\u610f\u9690\u79c1\u534f\u8bae");
        } else {
            LoginRequestLauncher.launch();
        }
    }
}

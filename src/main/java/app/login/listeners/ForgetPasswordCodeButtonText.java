/*
 * Writes each String it receives into the fragment's verification-code button as the button's
 * label, and returns Unit to satisfy the Function1 contract.
 */
package app.login.listeners;

import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.Unit;

/**
 * 忘记密码验证码按钮文本处理器
 * 处理验证码按钮文本变化
 */
public final class ForgetPasswordCodeButtonText extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> {
    public final com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment;
    
    public ForgetPasswordCodeButtonText(com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public final kotlin.Unit invoke(java.lang.String text) {
        // The button is read from the binding on every call, so a rebuilt binding is picked up.
        // When that field is null the text is dropped.
        TextView btnGetVerifyCode = fragment.getBinding().btnGetVerifyCode;
        if (btnGetVerifyCode != null) {
            // The text is not null-checked here, unlike the Boolean handlers in this package that
            // call requireNonNull.
            btnGetVerifyCode.setText(text);
        }
        return Unit.INSTANCE;
    }
}

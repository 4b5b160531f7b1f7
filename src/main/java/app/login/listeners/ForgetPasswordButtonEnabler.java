/*
 * Takes a Boolean and copies it onto the enabled state of the fragment's verification-code button.
 * It returns Unit, so it fits anywhere a Function1<Boolean, Unit> is expected.
 */
package app.login.listeners;

import android.view.View;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import java.util.Objects;

import kotlin.Unit;

/**
 * 忘记密码获取验证码按钮启用处理器
 * 处理获取验证码按钮的启用/禁用状态
 */
public final class ForgetPasswordButtonEnabler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> {
    public final com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment;
    
    public ForgetPasswordButtonEnabler(com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public final kotlin.Unit invoke(java.lang.Boolean enabled) {
        View btnGetVerifyCode = this.fragment.getBinding().btnGetVerifyCode;
        if (btnGetVerifyCode != null) {
            // A null Boolean throws here, before it is unboxed for setEnabled. The null check
            // above guards only the view, not the value.
            Objects.requireNonNull(enabled);
            btnGetVerifyCode.setEnabled(enabled);
        }
        return Unit.INSTANCE;
    }
}

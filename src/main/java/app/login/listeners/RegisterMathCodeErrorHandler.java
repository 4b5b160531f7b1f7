/*
 * Shows any non-empty message as a toast through the register fragment. When the message equals
 * one fixed literal, it tells the fragment's MathCodeDialogHelper to clear its math-code input.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import java.util.Objects;

import kotlin.Unit;
import login.register.MathCodeDialogHelper;

/**
 * 注册错误信息处理器
 * 显示错误信息，图形验证码错误时重置图形验证码对话框
 */
public final class RegisterMathCodeErrorHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> {
    public final com.selbedex.crabapple.login.fragment.RegisterFragment fragment;
    
    public RegisterMathCodeErrorHandler(com.selbedex.crabapple.login.fragment.RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public final kotlin.Unit invoke(java.lang.String message) {
        // Null is rejected up front with a NullPointerException. An empty message is then ignored
        // with no toast.
        Objects.requireNonNull(message);
        if (message.length() > 0) {
            RegisterFragment fragment = this.fragment;
            fragment.showToast(message);
            if (message.equals("\u56fe\u5f62\u9a8c\u8bc1\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")) {
                // The forget-password handler clears an EditText directly, but the register screen
                // hands the reset to this helper.
                MathCodeDialogHelper helper = fragment.mathCodeDialogHelper;
                helper.clearMathCodeInput();
            }
        }
        return Unit.INSTANCE;
    }
}

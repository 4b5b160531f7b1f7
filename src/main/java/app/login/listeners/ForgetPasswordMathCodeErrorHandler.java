/*
 * Shows a non-empty message as a toast through the fragment. When the message equals one fixed
 * literal, it also empties the fragment's math-code input field. An empty message does nothing.
 */
package app.login.listeners;

import android.widget.EditText;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import kotlin.Unit;

/**
 * 忘记密码错误信息处理器
 * 显示错误信息，图形验证码错误时清空图形验证码输入框
 */
public final class ForgetPasswordMathCodeErrorHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> {
    public final com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment;
    
    public ForgetPasswordMathCodeErrorHandler(com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public final kotlin.Unit invoke(java.lang.String message) {
        // length() is called without a null check, so a null message throws a NullPointerException
        // here.
        if (message.length() > 0) {
            ForgetPasswordStep1Fragment fragment = this.fragment;
            fragment.showToast(message);
            if (message.equals("\u56fe\u5f62\u9a8c\u8bc1\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")) {
                EditText text = fragment.mathCodeEditText;
                // clear() empties the field's existing Editable in place instead of setting a new
                // text object.
                text.getText().clear();
            }
        }
        return Unit.INSTANCE;
    }
}

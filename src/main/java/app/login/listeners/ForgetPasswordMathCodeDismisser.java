/*
 * Takes a success flag. When the flag is true and the view model's need-math-code LiveData holds
 * TRUE, it dismisses the fragment's math-code dialog and resets that LiveData to FALSE. A false
 * input, or a need-math-code value that is null or FALSE, changes nothing.
 */
package app.login.listeners;

import android.app.Dialog;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import java.util.Objects;

import kotlin.Unit;

/**
 * 忘记密码图形验证码关闭处理器
 * 监听状态变化，需要时关闭图形验证码对话框
 */
public final class ForgetPasswordMathCodeDismisser extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> {
    public final com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment;
    
    public ForgetPasswordMathCodeDismisser(com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public final kotlin.Unit invoke(java.lang.Boolean success) {
        // A null flag throws here instead of failing during unboxing in the if.
        Objects.requireNonNull(success);
        if (success) {
            ForgetPasswordStep1Fragment fragment = this.fragment;
            // Boolean.TRUE.equals treats a null LiveData value as false, so no unboxing can fail
            // on this line.
            if (Boolean.TRUE.equals(fragment.getViewModel().getNeedMathCode().getValue())) {
                Dialog dialog = fragment.mathCodeDialog;
                dialog.dismiss();
                // Resetting the flag after dismissing means a second true call skips the dismiss
                // instead of closing the dialog again.
                fragment.getViewModel().getNeedMathCode().setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}

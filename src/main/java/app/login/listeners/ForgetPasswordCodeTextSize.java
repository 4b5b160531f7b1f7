/*
 * Puts the received String on the verification-code button and then sets the font size from the
 * content. The size is 12 when the text contains either of two fixed substrings, and 14 otherwise.
 */
package app.login.listeners;

import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import java.util.Objects;

import kotlin.Unit;

import kotlin.text.StringsKt;

/**
 * 忘记密码验证码文本大小处理器
 * 处理验证码按钮文本及文本大小变化
 */
public final class ForgetPasswordCodeTextSize extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> {
    public final com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment;
    
    public ForgetPasswordCodeTextSize(com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public final kotlin.Unit invoke(java.lang.String textValue) {
        ForgetPasswordStep1Fragment fragment = this.fragment;
        // The label is set before the size is chosen, and both read the same button from the
        // binding.
        fragment.getBinding().btnGetVerifyCode.setText(textValue);
        TextView btnGetVerifyCode = fragment.getBinding().btnGetVerifyCode;
        // This check comes after setText, so a null value reaches the button first and then throws
        // here, before the substring tests. For example, a label containing either marker gives
        // 12F, and a label with neither gives 14F. The false argument makes both matches
        // case-sensitive.
        Objects.requireNonNull(textValue);
        // 倒计时或重新获取文案较长，使用较小字号
        btnGetVerifyCode.setTextSize(!StringsKt.contains(textValue, "\u79d2\u540e\u91cd\u65b0\u83b7\u53d6", false)
                && !StringsKt.contains(textValue, "\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801", false) ? 14.0F : 12.0F);
        return Unit.INSTANCE;
    }
}

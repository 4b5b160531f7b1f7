/*
 * After each edit to the register phone field, stores the text in the view model's phone LiveData
 * and gets a real-time validation message. A non-empty message is shown under the field with a red
 * background. An empty one hides the error text and restores the white background. Views are read
 * through fragment.getBinding() on each change.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

/**
 * 注册手机号输入监听器
 */
public final class RegisterPhoneNumberWatcher implements android.text.TextWatcher {
    public final com.selbedex.crabapple.login.fragment.RegisterFragment fragment;
    
    public RegisterPhoneNumberWatcher(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.RegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void beforeTextChanged(@org.jetbrains.annotations.Nullable()
    java.lang.CharSequence text, int start, int count, int after) {
    }
    
    @java.lang.Override()
    public void onTextChanged(@org.jetbrains.annotations.Nullable()
    java.lang.CharSequence text, int start, int before, int count) {
    }
    
    @java.lang.Override()
    public void afterTextChanged(@org.jetbrains.annotations.Nullable()
    android.text.Editable s) {
        String phone;
        // A null Editable becomes "", so the view model never receives null.
        if (s == null || (phone = s.toString()) == null) {
            phone = "";
        }
        RegisterFragment fragment = this.fragment;
        // RegisterSuccessHandler later reads this LiveData to pass the phone to the login screen.
        fragment.getViewModel().getPhoneNumber().setValue(phone);
        // An empty message means valid. length() is called on it below, so a null return would
        // throw.
        CharSequence errorMessage = fragment.getViewModel().validatePhoneNumberInRealTime(phone);
        Context context = fragment.requireContext();
        TextView phoneNumberError = fragment.getBinding().phoneNumberError;
        View etPhone = fragment.getBinding().etPhone;
        int btn_white_bg_100 = R.drawable.btn_white_bg_100;
        int btn_register_red_error_bg = R.drawable.btn_register_red_error_bg;
        phoneNumberError.setText(errorMessage);
        // 无错误信息时隐藏提示并恢复默认背景
        phoneNumberError.setVisibility(errorMessage.length() == 0 ? View.GONE : View.VISIBLE);
        // Example: a non-empty message picks btn_register_red_error_bg and VISIBLE; an empty one
        // picks btn_white_bg_100 and GONE.
        int background = errorMessage.length() != 0 ? btn_register_red_error_bg : btn_white_bg_100;
        etPhone.setBackground(ContextCompat.getDrawable(context, background));
    }
}

/*
 * After each edit to the phone-login phone field, stores the text in the register view model's
 * phone-login LiveData and gets a real-time validation message. A non-empty message is shown with
 * a red field background. An empty one hides the error text and restores the white background.
 * Views are looked up through fragment.getBinding() on every change, not cached.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

/**
 * 手机号登录手机号输入监听器
 */
public final class PhoneLoginPhoneNumberWatcher implements android.text.TextWatcher {
    public final com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment fragment;
    
    public PhoneLoginPhoneNumberWatcher(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment fragment) {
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
        // A null Editable becomes "", so the LiveData and the validator always receive a non-null
        // string.
        if (s == null || (phone = s.toString()) == null) {
            phone = "";
        }
        PhoneNumberLoginFragment fragment = this.fragment;
        // PhoneLoginSubmitClickListener reads this LiveData when submitting, so this write is what
        // decides the phone that is sent.
        fragment.getRegisterViewModel().getPhoneLoginPhoneNumber().setValue(phone);
        // An empty result means valid. length() is called on it below, so a null return would
        // throw.
        CharSequence errorMessage = fragment.getRegisterViewModel().validatePhoneNumberInRealTime(phone);
        Context context = fragment.requireContext();
        TextView phoneNumberError = fragment.getBinding().phoneNumberError;
        View etPhoneNumber = fragment.getBinding().etPhoneNumber;
        int btn_white_bg_100 = R.drawable.btn_white_bg_100;
        int btn_register_red_error_bg = R.drawable.btn_register_red_error_bg;
        phoneNumberError.setText(errorMessage);
        // 无错误信息时隐藏提示并恢复默认背景
        phoneNumberError.setVisibility(errorMessage.length() == 0 ? View.GONE : View.VISIBLE);
        // Example: a message present selects btn_register_red_error_bg and VISIBLE; a message of
        // length 0 selects btn_white_bg_100 and GONE.
        int background = errorMessage.length() != 0 ? btn_register_red_error_bg : btn_white_bg_100;
        etPhoneNumber.setBackground(ContextCompat.getDrawable(context, background));
    }
}

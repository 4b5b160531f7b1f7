/*
 * After each edit to the login phone field, stores the text in the view model's phone LiveData and
 * asks the view model for a real-time validation message. A non-empty message is shown under the
 * field with a red error background. An empty one hides the error text and restores the white
 * background. The before and on-change callbacks are empty because only the final text is used.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.FragmentLoginBinding;
import com.selbedex.crabapple.login.fragment.LoginFragment;

/**
 * 手机号输入监听器
 */
public final class LoginPhoneNumberWatcher implements android.text.TextWatcher {
    public final com.selbedex.crabapple.login.fragment.LoginFragment fragment;
    public final com.selbedex.crabapple.databinding.FragmentLoginBinding binding;
    
    public LoginPhoneNumberWatcher(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.LoginFragment fragment, @org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.databinding.FragmentLoginBinding binding) {
        super();
        this.fragment = fragment;
        this.binding = binding;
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
        // A null Editable becomes the empty string, so the view model receives a non-null phone.
        if (s == null || (phone = s.toString()) == null) {
            phone = "";
        }
        LoginFragment fragment = this.fragment;
        // The LiveData is updated before validation, so it holds the raw text even when validation
        // reports an error.
        fragment.getViewModel().getPhoneNumber().setValue(phone);
        // An empty message means the number is valid. length() is called on the result below, so
        // the validator must not return null.
        CharSequence errorMessage = fragment.getViewModel().validatePhoneNumberInRealTime(phone);
        Context context = fragment.requireContext();
        FragmentLoginBinding binding = this.binding;
        TextView phoneNumberError = binding.phoneNumberError;
        View etPhoneNumber = binding.etPhoneNumber;
        int btn_white_bg_100 = R.drawable.btn_white_bg_100;
        int btn_register_red_error_bg = R.drawable.btn_register_red_error_bg;
        // The message is set even when empty, which wipes any earlier error text before the view
        // is hidden.
        phoneNumberError.setText(errorMessage);
        // 无错误信息时隐藏提示并恢复默认背景
        phoneNumberError.setVisibility(errorMessage.length() == 0 ? View.GONE : View.VISIBLE);
        // Example: an input that yields a non-empty message gives VISIBLE plus
        // btn_register_red_error_bg. An input that yields an empty message gives GONE plus
        // btn_white_bg_100.
        int background = errorMessage.length() != 0 ? btn_register_red_error_bg : btn_white_bg_100;
        etPhoneNumber.setBackground(ContextCompat.getDrawable(context, background));
    }
}

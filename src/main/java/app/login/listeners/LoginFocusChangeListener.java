/*
 * Clears the login view model's error message whenever the watched input gains focus. Losing focus
 * does nothing.
 */
package app.login.listeners;

/**
 * 输入框焦点变化监听器，获得焦点时清除错误信息
 */
public final class LoginFocusChangeListener implements android.view.View.OnFocusChangeListener {
    public final com.selbedex.crabapple.login.fragment.LoginFragment fragment;
    
    public LoginFocusChangeListener(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void onFocusChange(@org.jetbrains.annotations.Nullable()
    android.view.View view, boolean hasFocus) {
        // The view argument is never read, so one instance can serve several inputs.
        if (hasFocus) {
            fragment.getViewModel().clearErrorMessage();
        }
    }
}

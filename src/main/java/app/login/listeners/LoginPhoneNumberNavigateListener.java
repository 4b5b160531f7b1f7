/*
 * On click, opens the route "/phoneNumberLogin" through TheRouter's Navigator, with the login
 * fragment as the navigation source.
 */
package app.login.listeners;

import com.therouter.router.Navigator;

/**
 * 导航到手机号登录页面的监听器
 */
public final class LoginPhoneNumberNavigateListener implements android.view.View.OnClickListener {
    public final com.selbedex.crabapple.login.fragment.LoginFragment fragment;
    
    public LoginPhoneNumberNavigateListener(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.LoginFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View it) {
        // A new Navigator is built on each click, so no extras or state carry over between clicks.
        // The clicked view is ignored.
        new Navigator("/phoneNumberLogin").navigation(fragment);
    }
}

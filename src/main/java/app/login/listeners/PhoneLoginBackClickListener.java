/*
 * On click, navigates to the "/login" route with TheRouter's Navigator. It passes no source
 * context and does not read the clicked view.
 */
package app.login.listeners;

import com.therouter.router.Navigator;

/**
 * 手机号登录页跳转到登录页的点击监听器
 */
public final class PhoneLoginBackClickListener implements android.view.View.OnClickListener {
    
    public PhoneLoginBackClickListener() {
        super();
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.NotNull()
    android.view.View v) {
        new Navigator("/login").navigation();
    }
}

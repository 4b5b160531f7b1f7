/*
 * On a true registration result, navigates to the "/login" route with the registered phone
 * attached as the "phone" extra, using the fragment's context. A false result does nothing.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import java.util.Objects;

import kotlin.Unit;
import com.therouter.router.Navigator;

/**
 * 注册成功处理器
 * 注册成功后携带手机号跳转到登录页
 */
public final class RegisterSuccessHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> {
    public final com.selbedex.crabapple.login.fragment.RegisterFragment fragment;
    
    public RegisterSuccessHandler(com.selbedex.crabapple.login.fragment.RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public final kotlin.Unit invoke(java.lang.Boolean success) {
        // A null flag throws here instead of failing during unboxing in the if.
        Objects.requireNonNull(success);
        if (success) {
            Navigator builder = new Navigator("/login");
            RegisterFragment fragment = this.fragment;
            // The phone comes from the view model's LiveData, which RegisterPhoneNumberWatcher
            // updates after each edit.
            String phone = fragment.getViewModel().getPhoneNumber().getValue();
            String phoneValue = phone == null ? "" : phone;
            // Extras are written before navigation. A missing phone is sent as
            // the empty string.
            builder.getExtras().putString("phone", phoneValue);
            // requireContext throws if the fragment is no longer attached when the result arrives.
            builder.navigation(fragment.requireContext());
        }
        return Unit.INSTANCE;
    }
}

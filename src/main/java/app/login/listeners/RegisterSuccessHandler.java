package app.login.listeners;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import java.util.Objects;

import kotlin.Unit;
import app.device2.RouteBuilder;

/**
 * 注册成功处理器
 * 注册成功后携带手机号跳转到登录页
 */
public final class RegisterSuccessHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> {
    public final com.selbedex.crabapple.login.fragment.RegisterFragment fragment;
    
    public RegisterSuccessHandler(com.selbedex.crabapple.login.fragment.RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
    
    /**
     * On true, routes to "/login" with the registered phone under the "phone" extra. False does
     * nothing, and null throws.
     */
    @java.lang.Override()
    public final kotlin.Unit invoke(java.lang.Boolean success) {
        Objects.requireNonNull(success);
        if (success) {
            RouteBuilder builder = new RouteBuilder("/login");
            builder.prepare();
            RegisterFragment fragment = this.fragment;
            String phone = (String) fragment.getViewModel().getPhoneNumber().getValue();
            String phoneValue = phone == null ? "" : phone;
            // Extras are written after prepare() and before navigate. A missing phone is sent as
            // the empty string.
            builder.extras.putString("phone", phoneValue);
            RouteBuilder.navigate(builder, fragment.requireContext(), 2);
        }
        return Unit.INSTANCE;
    }
}

package app.login.listeners;

import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

/**
 * Callback: render verify-code button label and adjust text size for countdown status.
 */
public final class RegisterVerifyCodeButtonBinder extends ee.o_2 implements de.l_2 {
    public final RegisterFragment fragment;

    public RegisterVerifyCodeButtonBinder(RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        String text = (String) o;
        RegisterFragment.getBinding(fragment).btnGetVerifyCode.setText(text);
        TextView btnGetVerifyCode = RegisterFragment.getBinding(fragment).btnGetVerifyCode;
        // The two fixed phrases select 12sp, the unit setTextSize(float) uses; every other label
        // gets 14sp.
        btnGetVerifyCode.setTextSize(
                me.u_2.s(text, "秒后重新获取", false) || me.u_2.s(text, "重新获取验证码", false) ? 12f : 14f
        );
        return pd.s_2.a;
    }
}

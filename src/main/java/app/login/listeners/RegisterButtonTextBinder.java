package app.login.listeners;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

/**
 * Callback: sets the register button text.
 */
public final class RegisterButtonTextBinder extends ee.o_2 implements de.l_2 {
    public final RegisterFragment fragment;

    public RegisterButtonTextBinder(RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a String; the whole value replaces the button label.
        String text = (String) o;
        RegisterFragment.getBinding(fragment).btnRegister.setText(text);
        return pd.s_2.a;
    }
}

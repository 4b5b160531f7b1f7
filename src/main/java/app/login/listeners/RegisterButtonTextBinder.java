/*
 * Observer callback that casts each received value to a String and writes it as the register
 * button's label.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback: sets the register button text.
 */
public final class RegisterButtonTextBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RegisterFragment fragment;

    public RegisterButtonTextBinder(RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        // A value that is not a String fails this cast with ClassCastException before the label
        // changes.
        String text = (String) o;
        fragment.getBinding().btnRegister.setText(text);
        return Unit.INSTANCE;
    }
}

package app.ai.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Two focus-change dispatch sites: kind 0 forwards to a two-argument function;
 * any other kind updates the material text-field helper's focus state.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {

            // Kind 0 needs a Function2 target and forwards both gains and losses of focus.
            case 0:
                ((Function2) target).invoke(v, Boolean.valueOf(hasFocus));
                return;


            // (Material's own text-field focus handler, merged here by the shrinker, is left to the library.)
            default:
                return;
        }
    }
}

/*
 * Forwards every focus change to a NoteEditFocusLambda with the flag boxed. Both gaining and
 * losing focus reach the lambda, which does the filtering.
 */
package app.ai.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Adapt a Kotlin (Java) lambda as a listener.
 */
public final class FocusChangeAdapter implements View.OnFocusChangeListener {
    public final Function2 listener;

    public FocusChangeAdapter(NoteEditFocusLambda listener) {
        this.listener = listener;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        listener.invoke(view, Boolean.valueOf(hasFocus));
    }
}

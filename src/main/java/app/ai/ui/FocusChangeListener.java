package app.ai.ui;

import android.view.View;

/** Hands a face-history title's focus changes to its lambda. */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final EditFocusLambda listener;

    public FocusChangeListener(EditFocusLambda listener) {
        this.listener = listener;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        listener.invoke(view, Boolean.valueOf(hasFocus));
    }
}

package app.ai.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/** Hands a face-history title's IME action to its lambda; the lambda's answer says whether it was consumed. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final TitleEditorActionLambda listener;

    public EditorActionListener(TitleEditorActionLambda listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return ((Boolean) listener.invoke(view, Integer.valueOf(actionId), event)).booleanValue();
    }
}

/*
 * Boxes actionId to an Integer for the wrapped function and unboxes its result. The function must
 * return a Boolean, as NoteTitleEditorActionLambda does, or the cast throws.
 */
package app.ai.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

/**
 * Adapts a three-argument function (view, actionId, event) to
 * TextView.OnEditorActionListener.
 */
public final class EditorActionAdapter implements TextView.OnEditorActionListener {
    public final Function3 listener;

    public EditorActionAdapter(NoteTitleEditorActionLambda listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onEditorAction(
            TextView view, int actionId, KeyEvent event) {
        return ((Boolean) listener.invoke(view, Integer.valueOf(actionId), event)).booleanValue();
    }
}

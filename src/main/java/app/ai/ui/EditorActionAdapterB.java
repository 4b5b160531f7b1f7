/*
 * Same bridge as EditorActionAdapter, typed for SimultaneousEditorActionLambda. actionId is boxed
 * for the function, and the function's Boolean result decides whether the editor action is
 * consumed.
 */
package app.ai.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

public final class EditorActionAdapterB implements TextView.OnEditorActionListener {
    public final Function3 listener;

    public EditorActionAdapterB(SimultaneousEditorActionLambda listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onEditorAction(
            TextView view, int actionId, KeyEvent event) {
        return ((Boolean) listener.invoke(view, Integer.valueOf(actionId), event)).booleanValue();
    }
}

/*
 * Saves the history detail title when the soft keyboard reports the Done action.
 */
package app.callbacks;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final AiSimultaneousHistoryDetailFragment fragment;

    public EditorDoneListener(AiSimultaneousHistoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 = EditorInfo.IME_ACTION_DONE
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.fragment.saveTitle();
            // Returning true consumes Done, so the editor's default handling is skipped; every
            // other action returns false and keeps its default behavior.
            return true;
        }
        return false;
    }
}

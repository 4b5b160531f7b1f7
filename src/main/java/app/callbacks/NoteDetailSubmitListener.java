/*
 * Saves the note title when the IME done action fires and consumes it by returning true; every
 * other action returns false and is left to default handling.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;

public final class NoteDetailSubmitListener implements TextView.OnEditorActionListener {
    public final AiNoteDetailFragment fragment;

    public NoteDetailSubmitListener(AiNoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (i == 6) {
            fragment.saveTitleEdit();
            return true;
        }
        return false;
    }
}

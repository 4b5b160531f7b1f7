/*
 * Submits the note's key points when the IME done action fires on the field, returning true to
 * consume it; any other action returns false so default handling still runs.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;

public final class NoteDetailEditorActionListener implements TextView.OnEditorActionListener {
    public final AiNoteDetailFragment fragment;

    public NoteDetailEditorActionListener(AiNoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (i == 6) {
            fragment.submitKeyPoints();
            return true;
        }
        return false;
    }
}

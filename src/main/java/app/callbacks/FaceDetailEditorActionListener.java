/*
 * Handles the soft keyboard's action key in the face history detail title editor: only the Done
 * action commits the title through the fragment's saveTitle, and any other action is left to the
 * TextView's own handling.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selbedex.crabapple.ai.fragment.AiFaceHistoryDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FaceDetailEditorActionListener implements TextView.OnEditorActionListener {

    public final AiFaceHistoryDetailFragment fragment;

    public FaceDetailEditorActionListener(AiFaceHistoryDetailFragment aiFaceHistoryDetailFragment) {
        this.fragment = aiFaceHistoryDetailFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        AiFaceHistoryDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Returning false for every other action code lets the editor apply its normal behaviour,
        // such as moving focus.
        if (i != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        fragment.saveTitle();
        return true;
    }
}

/*
 * Handles a tap on a face-history row's edit icon. The choice depends on the isEditing value
 * captured when the listener was built, not on state read at tap time. While editing, the holder
 * commits the EditText's text through onConfirmTitle; otherwise onStartEdit runs.
 */
package app.ai.ui;

import android.view.View;
import android.widget.EditText;

/** The edit icon of a face-history row: commits the title while editing, otherwise starts editing. */
public final class ClickThrottler implements View.OnClickListener {
    public final boolean isEditing;
    public final FaceHistoryAdapter.FaceHistoryViewHolder holder;
    public final EditText editText;
    public final FaceTitleLambda onConfirmTitle;
    public final EditToggleAction onStartEdit;

    public ClickThrottler(boolean isEditing, FaceHistoryAdapter.FaceHistoryViewHolder holder, EditText editText, FaceTitleLambda onConfirmTitle, EditToggleAction onStartEdit) {
        this.isEditing = isEditing;
        this.holder = holder;
        this.editText = editText;
        this.onConfirmTitle = onConfirmTitle;
        this.onStartEdit = onStartEdit;
    }

    @Override
    public final void onClick(View v) {
        // isEditing is fixed at construction, so the branch follows a change in editing state only
        // once a new listener is set.
        if (isEditing) {
            holder.commitEdit(editText, onConfirmTitle);
        } else {
            onStartEdit.run();
        }
    }
}

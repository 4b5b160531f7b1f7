/*
 * Unlike EditFocusLambda, it checks neither ignoreFocusChange nor the editing session. Pressing
 * DONE therefore always hands the field and the FaceTitleLambda to the row's holder to finish
 * editing.
 */
package app.ai.ui;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Finishes editing the face-history title when the IME action is DONE. */
public final class TitleEditorActionLambda extends Lambda implements Function3 {
    public final EditText text;
    public final FaceHistoryAdapter.FaceHistoryViewHolder owner;
    public final Function1<String, Unit> onConfirmTitle;

    public TitleEditorActionLambda(
            FaceHistoryAdapter.FaceHistoryViewHolder owner, EditText text, FaceTitleLambda onConfirmTitle) {
        super(3);
        this.owner = owner;
        this.text = text;
        this.onConfirmTitle = onConfirmTitle;
    }

    @Override
    public final Object invoke(
            Object v, Object a, Object e) {
        // The boxed action id is read as an int. Any id other than DONE returns false, so the
        // platform's default handling applies.
        int actionId = ((Number) a).intValue();
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Function1<String, Unit> onConfirmTitle = this.onConfirmTitle;
            owner.finishEditing(text, onConfirmTitle);
            return true;
        }
        return false;
    }
}

/*
 * Focus-change callback for a face-history title field that finishes editing through the row's
 * view holder when the field loses focus. The session check runs at the moment focus is lost, so
 * it sees the adapter's current editingSessionId. The holder's ignoreFocusChange flag can switch
 * this path off.
 */
package app.ai.ui;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * On focus loss, finishes editing the face-history title if focus changes are
 * not being ignored and this row's session is the one being edited.
 */
public final class EditFocusLambda extends Lambda implements Function2 {
    public final FaceHistoryAdapter.FaceHistoryViewHolder owner;
    public final Function0<Boolean> isEditingSupplier;
    public final EditText text;
    public final Function1<String, Unit> onConfirmTitle;

    public EditFocusLambda(
            FaceHistoryAdapter.FaceHistoryViewHolder owner, FaceHistorySessionCheck isEditingSupplier, EditText text, FaceTitleLambda onConfirmTitle) {
        super(2);
        this.owner = owner;
        this.isEditingSupplier = isEditingSupplier;
        this.text = text;
        this.onConfirmTitle = onConfirmTitle;
    }

    @Override
    public final Object invoke(Object view, Object has) {
        View v = (View) view;
        // Gaining focus does nothing. Only a change to unfocused can finish the edit.
        if (!((Boolean) has).booleanValue()) {
            final FaceHistoryAdapter.FaceHistoryViewHolder owner = this.owner;
            // Both guards must pass. If another row's session is being edited, this row's loss of
            // focus leaves its text unsaved.
            if (!owner.ignoreFocusChange && isEditingSupplier.invoke().booleanValue()) {
                final Function1<String, Unit> onConfirmTitle = this.onConfirmTitle;
                owner.finishEditing(text, onConfirmTitle);
            }
        }
        return Unit.INSTANCE;
    }
}

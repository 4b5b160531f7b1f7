/*
 * Handles a delete request on a text translation history item. It wraps the item in a
 * TextHistoryDeleteAction and shows NoteDeleteConfirmDialog with that action, so the item is
 * deleted only if the dialog invokes it.
 */
package app.callbacks;

import android.content.Context;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem;

import app.dialog2.NoteDeleteConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextHistoryDeleteDialog extends Lambda<Unit> implements Function1<TextTranslationHistoryItem, Unit> {

    public final AiTranslatorTextFragment fragment;

    public TextHistoryDeleteDialog(AiTranslatorTextFragment aiTranslatorTextFragment) {
        super(1);
        this.fragment = aiTranslatorTextFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(TextTranslationHistoryItem obj) {
        TextTranslationHistoryItem item = (TextTranslationHistoryItem) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        AiTranslatorTextFragment fragment = this.fragment;
        // The action is created even when no dialog follows; it keeps the fragment and the item
        // until it is invoked.
        TextHistoryDeleteAction deleteAction = new TextHistoryDeleteAction(fragment, item);
        // If the fragment is not added, no dialog is shown and the request is dropped, which
        // avoids requireContext throwing.
        if (fragment.isAdded()) {
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            NoteDeleteConfirmDialog.Launcher.show(context, deleteAction);
        }
        return Unit.INSTANCE;
    }
}

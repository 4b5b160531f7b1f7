/*
 * Handles a request on one face history item by wrapping the item in a FaceHistoryDeleteAction and
 * opening the note delete confirmation dialog with that action; nothing is deleted here.
 */
package app.callbacks;

import android.content.Context;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.ai.model.FaceHistoryItem;

import app.dialog2.NoteDeleteConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FaceHistoryItemAction extends Lambda implements Function1 {
    public final AiTranslatorFaceFragment fragment;

    public FaceHistoryItemAction(AiTranslatorFaceFragment aiTranslatorFaceFragment) {
        super(1);
        fragment = aiTranslatorFaceFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FaceHistoryItem it = (FaceHistoryItem) obj;
        AiTranslatorFaceFragment aiTranslatorFaceFragment = fragment;
        FaceHistoryDeleteAction deleteAction = new FaceHistoryDeleteAction(aiTranslatorFaceFragment, it);
        // requireContext throws when the fragment is detached, so the isAdded check guards it;
        // while detached the request is dropped and the built action is simply discarded.
        if (aiTranslatorFaceFragment.isAdded()) {
            Context context = aiTranslatorFaceFragment.requireContext();
            NoteDeleteConfirmDialog.Launcher.show(context, deleteAction);
        }
        return Unit.INSTANCE;
    }
}

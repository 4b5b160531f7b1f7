/*
 * Kotlin lambda run with a selected SimultaneousHistoryItem on the simultaneous-translator screen.
 * It opens a delete confirmation dialog whose callback is a HistoryItemDeleteAction bound to the
 * fragment and the item.
 */
package app.callbacks;

import android.content.Context;

import app.dialog2.NoteDeleteConfirmDialog;
import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

public final class HistoryItemSelectHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<com.selbedex.crabapple.ai.model.SimultaneousHistoryItem, kotlin.Unit> {
    public final AiTranslatorSimultaneousFragment fragment;
    public HistoryItemSelectHandler(AiTranslatorSimultaneousFragment f) {
        super(1);
        this.fragment = f;
    }
    @Override public final kotlin.Unit invoke(com.selbedex.crabapple.ai.model.SimultaneousHistoryItem item) {
        SimultaneousHistoryItem histItem = (SimultaneousHistoryItem) item;
        AiTranslatorSimultaneousFragment f = fragment;
        // When commitEditingIfNeeded returns true, the selection opens no dialog.
        if (!f.commitEditingIfNeeded()) {
            HistoryItemDeleteAction cb = new HistoryItemDeleteAction(f, histItem);
            // requireContext throws when the fragment is detached, so isAdded is checked first and
            // a detached fragment shows nothing.
            if (f.isAdded()) {
                Context ctx = f.requireContext();
                NoteDeleteConfirmDialog.Launcher.show(ctx, cb);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Editor-action callback for a simultaneous-history title field, wrapped by EditorActionAdapterB.
 * When DONE is pressed, it confirms the item's edit through the holder.
 */
package app.ai.ui;

import android.view.inputmethod.EditorInfo;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** On IME action DONE (6) confirms the edit of the item through the holder. */
public final class SimultaneousEditorActionLambda extends Lambda implements Function3 {
    public final HistoryAdapter.HistoryViewHolder holder;
    public final SimultaneousHistoryItem item;

    public SimultaneousEditorActionLambda(HistoryAdapter.HistoryViewHolder holder, SimultaneousHistoryItem item) {
        super(3);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object invoke(
            Object view, Object actionId, Object event) {
        int actionId_0 = ((Number) actionId).intValue();
        if (actionId_0 == EditorInfo.IME_ACTION_DONE) {
            // Returning true marks the action consumed. Other action ids return false and leave
            // the platform's handling in place.
            holder.confirmEdit(item);
            return true;
        }
        return false;
    }
}

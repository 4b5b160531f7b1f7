/*
 * Commits an in-progress history title edit when the user presses outside the title being edited.
 * On a press while the view model holds an editing id, it scans the RecyclerView's attached
 * children for the holder bound to the adapter's editing item. It then tests the touch against
 * that row's title layout, and any press that is not inside commits. The event is never consumed.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorSimultaneousBinding;

import app.ai.ui.HistoryAdapter;

public final class HistoryTouchListener implements View.OnTouchListener {
    public final AiTranslatorSimultaneousFragment fragment;

    public HistoryTouchListener(AiTranslatorSimultaneousFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        AiTranslatorSimultaneousFragment frag = this.fragment;
        // Only a press while a history title is being edited matters.
        if (event.getAction() != 0) return false;
        if (frag.getSimultaneousViewModel().getEditingHistoryId().getValue() == null) return false;

        HistoryAdapter adapter = frag.simultaneousHistoryAdapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("simultaneousHistoryAdapter");
            throw null;
        }
        RecyclerView rv = ((FragmentAiTranslatorSimultaneousBinding) frag.getBinding()).rvSimultaneousHistory;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rv, "rvSimultaneousHistory");
        // Stays false when the adapter has no editing id, when the editing row is not among the
        // attached children, or when the row lacks layout_title; each of these cases commits the
        // edit.
        boolean inside = false;

        // The view model's id gates entry, but this separate adapter field picks the row to test.
        Long editingId = adapter.editingItemId;
        if (editingId != null) {
            long editing = editingId.longValue();
            int count = rv.getChildCount();
            loop:
            for (int i = 0; i < count; i++) {
                View child = rv.getChildAt(i);
                RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
                if (vh instanceof HistoryAdapter.HistoryViewHolder) {
                    HistoryAdapter.HistoryViewHolder hvh = (HistoryAdapter.HistoryViewHolder) vh;
                    if (hvh.currentBoundItemId == editing) {
                        View titleLayout = child.findViewById(R.id.layout_title);
                        if (titleLayout != null) {
                            inside = adapter.isTouchInside(titleLayout, event);
                        }
                        // Only the first holder bound to the editing id is tested.
                        break loop;
                    }
                }
            }
        }
        if (!inside) {
            frag.commitEditingIfNeeded();
        }
        // Returning false lets the RecyclerView and its children still receive the press.
        return false;
    }
}

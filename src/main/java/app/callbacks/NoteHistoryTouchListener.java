/*
 * Touch listener that ends an in-progress title edit in the note-history list when a press lands
 * outside that row's title area. It acts only on ACTION_DOWN while the view model has an editing
 * history id. It finds the attached row whose holder's sessionId matches the adapter's
 * editingSessionId and tests the event against that row's layout_title view. It always returns
 * false, so the event is not consumed and still reaches the touched views.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiNoteFragment;
import com.selbedex.crabapple.databinding.FragmentAiNoteBinding;

import app.ai.ui.AiNoteHistoryAdapter;

import java.util.Objects;

public final class NoteHistoryTouchListener implements View.OnTouchListener {
    public final AiNoteFragment fragment;
    public NoteHistoryTouchListener(AiNoteFragment f) { this.fragment = f; }
    @Override public final boolean onTouch(View v, MotionEvent event) {
        AiNoteFragment f = fragment;
        if (event.getAction() == MotionEvent.ACTION_DOWN && f.getViewModel().getEditingHistoryId().getValue() != null) {
            AiNoteHistoryAdapter adapter = f.historyAdapter;
            FragmentAiNoteBinding binding = (FragmentAiNoteBinding) f.getBinding();
            RecyclerView rv = binding.rvNoteHistory;
            boolean touchInside = false;
            // If the adapter has no editing session, touchInside stays false and the edit is
            // committed.
            String sessionId = adapter.editingSessionId != null ? adapter.editingSessionId : null;
            if (sessionId != null) {
                int count = rv.getChildCount();
                // Only attached children are scanned. If the edited row is scrolled off screen, no
                // match is found and the edit is committed.
                for (int i = 0; i < count; ++i) {
                    View child = rv.getChildAt(i);
                    RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
                    if (vh instanceof AiNoteHistoryAdapter.AiNoteHistoryViewHolder) {
                        AiNoteHistoryAdapter.AiNoteHistoryViewHolder histVh = (AiNoteHistoryAdapter.AiNoteHistoryViewHolder) vh;
                        if (Objects.equals(histVh.sessionId, sessionId)) {
                            int titleId = R.id.layout_title;
                            View titleView = child.findViewById(titleId);
                            if (titleView != null) {
                                touchInside = adapter.isTouchInside(titleView, event);
                            }
                            break;
                        }
                    }
                }
            }
            if (!touchInside) {
                f.commitEditingTitle();
            }
        }
        return false;
    }
}

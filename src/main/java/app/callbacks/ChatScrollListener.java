/*
 * Sets the fragment's loadOlderEnabled flag from the chat list's scroll state and position, and
 * calls loadOlderOnScroll when the list comes to rest and on each upward drag step.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment;

public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final AiHealthDialogFragment fragment;

    public ChatScrollListener(AiHealthDialogFragment aiHealthDialogFragment) {
        this.fragment = aiHealthDialogFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // State 0 is SCROLL_STATE_IDLE: the flag stays true only while the list can still scroll
        // down, so coming to rest at the bottom clears it.
        if (state == 0) {
            this.fragment.loadOlderEnabled = recyclerView.canScrollVertically(1);
            AiHealthDialogFragment.loadOlderOnScroll(this.fragment, recyclerView);
        } else {
            if (state != 1) {
                return;
            }
            if (recyclerView.canScrollVertically(-1)) {
                this.fragment.loadOlderEnabled = true;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // While dragging, a move toward the top (dy below 0) enables loading at once; a move down
        // that reaches the bottom disables it.
        if (recyclerView.getScrollState() == 1) {
            if (dy < 0) {
                this.fragment.loadOlderEnabled = true;
                AiHealthDialogFragment.loadOlderOnScroll(this.fragment, recyclerView);
            } else if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                this.fragment.loadOlderEnabled = false;
            }
        }
    }
}

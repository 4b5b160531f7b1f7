/*
 * Scrolls the dialog message list to a given position, then clears the fragment's pendingScroll
 * flag. When the item's view is already laid out, the item is placed near the list's bottom;
 * otherwise a plain scroll is used.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewUtils;
import com.selbedex.crabapple.ai.fragment.AiDialogFragment;
import com.selbedex.crabapple.databinding.FragmentAiDialogBinding;

public final class ScrollToBottomTask implements Runnable {
    public final AiDialogFragment fragment;
    public final int position;

    public ScrollToBottomTask(AiDialogFragment aiDialogFragment, int i) {
        this.fragment = aiDialogFragment;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiDialogFragment fragment = this.fragment;
        // A detached fragment is skipped outright, and pendingScroll keeps its value.
        if (fragment.isAdded()) {
            RecyclerView rvMessages = ((FragmentAiDialogBinding) fragment.getBinding()).rvMessages;
            RecyclerView.LayoutManager layoutManager = rvMessages.getLayoutManager();
            View view = null;
            LinearLayoutManager manager;
            if (layoutManager instanceof LinearLayoutManager) {
                manager = (LinearLayoutManager) layoutManager;
            } else {
                manager = null;
            }
            int position = this.position;
            if (manager != null) {
                view = manager.findViewByPosition(position);
            }
            // Example: a list 1000 px high with no bottom padding, an item 200 px high, and 20dp =
            // 40 px at density 2 give an offset of 760, so the item spans 760 to 960. Without a
            // laid-out view the item's height is unknown, hence the plain scroll.
            if (view != null) {
                // Puts the item's bottom 20dp above the list's bottom edge
                manager.scrollToPositionWithOffset(position,
                        rvMessages.getHeight() - rvMessages.getPaddingBottom() - view.getHeight() - ViewUtils.dpToPxInt(20));
            } else {
                rvMessages.scrollToPosition(position);
            }
            fragment.pendingScroll = false;
        }
    }
}

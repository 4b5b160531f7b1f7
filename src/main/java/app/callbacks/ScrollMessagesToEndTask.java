/*
 * Runnable that brings the health dialog's message list to its last message in two steps. It first
 * calls scrollToPosition on the last index, then posts a type-0 DelayedScrollTask that scrolls the
 * last row's bottom into view. animateScroll becomes that task's flag and decides whether the
 * first-load reveal runs. An empty message list skips scrolling, and only that reveal step runs
 * here.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment;
import com.selbedex.crabapple.ai.model.Message;
import com.selbedex.crabapple.databinding.FragmentAiHealthDialogBinding;

import java.util.List;

public final class ScrollMessagesToEndTask implements Runnable {
    public final AiHealthDialogFragment fragment;
    public final boolean animateScroll;
    public final RecyclerView recyclerView;
    public ScrollMessagesToEndTask(AiHealthDialogFragment f, boolean animate, RecyclerView rv) {
        this.fragment = f;
        this.animateScroll = animate;
        this.recyclerView = rv;
    }
    @Override public final void run() {
        AiHealthDialogFragment f = fragment;
        boolean animate = animateScroll;
        RecyclerView rv = recyclerView;
        if (f.isAdded()) {
            List<Message> msgs = (List<Message>) f.getViewModel().getMessages().getValue();
            // A null list gives index 0 and still scrolls; an empty list gives -1 and only runs
            // the reveal.
            int lastIndex = msgs != null ? msgs.size() - 1 : 0;
            if (lastIndex < 0) {
                if (animate && f.isAdded()) {
                    f.firstLoad = true;
                    ((FragmentAiHealthDialogBinding) f.getBinding()).rvMessages.setAlpha(1.0f);
                    f.hideLoading();
                }
            } else {
                rv.scrollToPosition(lastIndex);
                // Posting moves the bottom alignment to a later turn of the main message queue,
                // after scrollToPosition has been requested.
                rv.post(new DelayedScrollTask(0, f, animate));
            }
        }
    }
}

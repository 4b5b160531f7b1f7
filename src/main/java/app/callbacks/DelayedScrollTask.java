/*
 * Runnable that carries a type code, a target object and a flag, and picks its work from the type
 * when it runs. With type 0 the target is an AiHealthDialogFragment. It scrolls the message list
 * just enough that the last attached row's bottom edge, plus the list's bottom padding, is in
 * view. If the flag is set, it then marks the first load done, makes the list opaque and hides
 * loading. Any other type casts the target to UteListenerManager and calls uterkif with the flag.
 * ScrollMessagesToEndTask posts it with type 0 right after a scrollToPosition.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment;
import com.selbedex.crabapple.databinding.FragmentAiHealthDialogBinding;
import com.yc.utesdk.listener.UteListenerManager;

public final class DelayedScrollTask implements Runnable {
    /**
     * Selects the branch in run; target must have the matching runtime type, or the cast there
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final boolean flag;

    public DelayedScrollTask(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean flag = this.flag;
        Object target = this.target;
        // type 0: finish scrolling the message list; otherwise pass the flag to UteListenerManager
        switch (type) {
            case 0:
                AiHealthDialogFragment fragment = (AiHealthDialogFragment) target;
                // All work is skipped if the fragment is no longer added by the time the posted
                // task runs.
                if (fragment.isAdded()) {
                    FragmentAiHealthDialogBinding binding = (FragmentAiHealthDialogBinding) fragment.getBinding();
                    RecyclerView rv = binding.rvMessages;
                    // canScrollVertically(1) is false once the list already rests at its bottom,
                    // so no extra scroll is tried then.
                    if (rv.getChildCount() != 0 && rv.canScrollVertically(1)) {
                        View lastChild = rv.getChildAt(rv.getChildCount() - 1);
                        if (lastChild != null) {
                            RecyclerView.LayoutManager lm = rv.getLayoutManager();
                            if ((lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null) != null) {
                                int lastPos = rv.getChildAdapterPosition(lastChild);
                                // -1 is RecyclerView.NO_POSITION, returned when the child has no
                                // adapter position, so such a row is not measured.
                                if (lastPos != -1) {
                                    int padding = rv.getPaddingBottom();
                                    int rvHeight = rv.getHeight();
                                    // With bottom 1,300, padding 40 and height 1,200, this scrolls
                                    // 140 px. Zero or negative results skip the scroll.
                                    int remaining = lastChild.getBottom() + padding - rvHeight;
                                    if (remaining > 0) {
                                        rv.scrollBy(0, remaining);
                                    }
                                }
                            }
                        }
                    }
                    // The flag is the animateScroll value from ScrollMessagesToEndTask; only when
                    // it is true do the list become opaque and loading end.
                    if (flag && fragment.isAdded()) {
                        fragment.firstLoad = true;
                        ((FragmentAiHealthDialogBinding) fragment.getBinding()).rvMessages.setAlpha(1.0f);
                        fragment.hideLoading();
                    }
                }
                break;
            default:
                ((UteListenerManager) target).uterkif(flag);
                break;
        }
    }
}

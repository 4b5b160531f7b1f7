/*
 * Kotlin no-argument lambda that acts only while the fragment's historyLoaded flag is set. It
 * clears the flag and jumps the simultaneous history list to position 0 with no offset. Later runs
 * do nothing until the flag is set again, so each load causes one jump.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorSimultaneousBinding;

public final class ScrollHistoryToTopAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AiTranslatorSimultaneousFragment fragment;
    public ScrollHistoryToTopAction(AiTranslatorSimultaneousFragment f) {
        super(0);
        this.fragment = f;
    }
    @Override public final Object invoke() {
        AiTranslatorSimultaneousFragment f = fragment;
        if (f.historyLoaded) {
            f.historyLoaded = false;
            RecyclerView rv = ((FragmentAiTranslatorSimultaneousBinding) f.getBinding()).rvSimultaneousHistory;
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            // The jump is skipped when the list has no layout manager or one that is not a
            // LinearLayoutManager.
            LinearLayoutManager llm = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
            if (llm != null) {
                llm.scrollToPositionWithOffset(0, 0);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

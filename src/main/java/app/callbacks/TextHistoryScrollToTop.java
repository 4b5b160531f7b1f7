/*
 * Scrolls the text history list back to its first item only when the fragment's
 * shouldReloadHistory flag is set. The flag is cleared first, so later invocations keep the user's
 * scroll position.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorTextBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextHistoryScrollToTop extends Lambda<Unit> implements Function0<Unit> {

    public final AiTranslatorTextFragment fragment;

    public TextHistoryScrollToTop(AiTranslatorTextFragment aiTranslatorTextFragment) {
        super(0);
        this.fragment = aiTranslatorTextFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        AiTranslatorTextFragment fragment = this.fragment;
        if (fragment.shouldReloadHistory) {
            fragment.shouldReloadHistory = false;
            RecyclerView.LayoutManager layoutManager = ((FragmentAiTranslatorTextBinding) fragment.getBinding()).rvTextHistory.getLayoutManager();
            LinearLayoutManager linearLayoutManager = null;
            // A layout manager that is not linear is skipped, but the flag has already been
            // cleared at that point.
            if (layoutManager instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) layoutManager;
            }
            if (linearLayoutManager != null) {
                // An offset of 0 places item 0 flush with the list's top edge, unlike
                // scrollToPosition, which only makes the item visible.
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Scrolls the face history list to its first row once each time the fragment sets
 * hasLoadedHistory, clearing the flag as it is used so later invocations do nothing until the flag
 * is set again.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorFaceBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaceHistoryScrollAction extends Lambda implements Function0 {
    public final AiTranslatorFaceFragment fragment;

    public FaceHistoryScrollAction(AiTranslatorFaceFragment aiTranslatorFaceFragment) {
        super(0);
        fragment = aiTranslatorFaceFragment;
    }

    @Override
    public final Object invoke() {
        AiTranslatorFaceFragment aiTranslatorFaceFragment = fragment;
        if (aiTranslatorFaceFragment.hasLoadedHistory) {
            // The flag is cleared before the scroll, so even when the layout manager is not linear
            // the scroll is not retried on the next call.
            aiTranslatorFaceFragment.hasLoadedHistory = false;
            RecyclerView.LayoutManager layoutManager = ((FragmentAiTranslatorFaceBinding) aiTranslatorFaceFragment.getBinding()).rvFaceHistory.getLayoutManager();
            // A layout manager of any other type, or none, yields null and the scroll is skipped;
            // position 0 with offset 0 puts the first row flush with the top.
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

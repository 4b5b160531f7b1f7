/*
 * On every global layout pass it asks the fragment to adjust its panel heights. Once
 * transcriptPanelHeight is above zero it unregisters itself, so it keeps running until a non-zero
 * transcript height has been measured.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;

/**
 * Layout listener used to adjust AI note detail panel heights.
 */
public final class NoteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AiNoteDetailFragment fragment;

    public NoteLayoutListener(AiNoteDetailFragment aiNoteDetailFragment) {
        this.fragment = aiNoteDetailFragment;
    }

    @Override
    public final void onGlobalLayout() {
        AiNoteDetailFragment aiNoteDetailFragment = this.fragment;
        aiNoteDetailFragment.adjustLayoutHeights();
        if (aiNoteDetailFragment.transcriptPanelHeight > 0) {
            AiNoteDetailFragment.bindingOf(aiNoteDetailFragment).layoutPlayback.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}

/*
 * Keeps the key-point input of the note detail screen above the soft keyboard. On each global
 * layout pass it estimates the keyboard height as the root view height minus the bottom of the
 * visible window frame. It pads the bottom of scrollMain by that amount while the key-point input
 * is visible, then scrolls so the bottom edge of the input is in view.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.ViewTreeObserver;


import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiNoteDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NoteDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AiNoteDetailFragment fragment;

    public NoteDetailLayoutListener(AiNoteDetailFragment aiNoteDetailFragment) {
        this.fragment = aiNoteDetailFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        AiNoteDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Layout callbacks can still arrive after the fragment has been removed; in that case
        // nothing is done.
        if (fragment.isAdded()) {
            Rect rect = new Rect();
            fragment.getBinding().getRoot().getWindowVisibleDisplayFrame(rect);
            // Example: root height 2400 with a visible frame bottom of 1500 gives 900 px of
            // keyboard, while a frame bottom of 2300 gives 100, which the threshold below sets to
            // 0.
            int height = fragment.getBinding().getRoot().getRootView().getHeight() - rect.bottom;
            if (height < 0) {
                height = 0;
            }
            // small differences are not treated as an open keyboard
            if (height <= 150) {
                height = 0;
            }
            ((FragmentAiNoteDetailBinding) fragment.getBinding()).scrollMain.setPadding(0, 0, 0, fragment.keyPointInputVisible ? height : 0);
            if (height > 0 && fragment.keyPointInputVisible) {
                FragmentAiNoteDetailBinding detailBinding = (FragmentAiNoteDetailBinding) fragment.getBinding();
                // Posting delays the scroll until the new padding has been laid out, so the target
                // position already includes it.
                detailBinding.scrollMain.post(() -> detailBinding.scrollMain.smoothScrollTo(0, detailBinding.layoutAddKeyPointInput.getBottom()));
            }
        }
    }
}

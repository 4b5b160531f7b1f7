/*
 * Commits the detail title edit when the title field loses focus, so leaving the field without
 * pressing Done still saves it.
 */
package app.callbacks;

import android.view.View;

import com.selbedex.crabapple.ai.fragment.AiFaceHistoryDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FaceDetailFocusListener implements View.OnFocusChangeListener {

    public final AiFaceHistoryDetailFragment fragment;

    public FaceDetailFocusListener(AiFaceHistoryDetailFragment aiFaceHistoryDetailFragment) {
        this.fragment = aiFaceHistoryDetailFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        AiFaceHistoryDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Saves only when all three hold: focus was lost, no save is already running
        // (titleSaving), and the view model reports editing as TRUE; a null editing value counts
        // as not editing.
        if (!hasFocus && !fragment.titleSaving && Intrinsics.areEqual(fragment.getViewModel().isTitleEditing().getValue(), Boolean.TRUE)) {
            fragment.saveTitle();
        }
    }
}

/*
 * Saves the note title edit when its field loses focus, but only while the view model reports
 * title editing and the fragment is not suppressing title focus; comparing with areEqual against
 * TRUE treats a null editing value as off.
 */
package app.callbacks;

import android.view.View;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NoteDetailFocusListener implements View.OnFocusChangeListener {
    public final AiNoteDetailFragment fragment;

    public NoteDetailFocusListener(AiNoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AiNoteDetailFragment fragment = this.fragment;
        if (!hasFocus && !fragment.getSuppressTitleFocus() && Intrinsics.areEqual(fragment.getViewModel().isTitleEditing().getValue(), Boolean.TRUE)) {
            fragment.saveTitleEdit();
        }
    }
}

/*
 * Saves the simultaneous history title when its field loses focus, but only for kind 0; other
 * kinds ignore focus changes.
 */
package app.callbacks;

import android.view.View;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;

public final class TitleFocusListener implements View.OnFocusChangeListener {
    // Selects which focus body runs.
    public final int kind;

    /**
     * Cast to the history detail fragment for kind 0 and unused otherwise.
     */
    public final Object target;

    public TitleFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                AiSimultaneousHistoryDetailFragment fragment = (AiSimultaneousHistoryDetailFragment) obj;
                // Losing focus while editing the title saves it.
                if (!hasFocus && !fragment.isTitleSaving()
                        && kotlin.jvm.internal.Intrinsics.areEqual(fragment.getViewModel().isTitleEditing().getValue(), Boolean.TRUE)) {
                    // Gaining focus, a save already in progress, or an editing value other than
                    // TRUE (including null) each skip this, so blur never starts a second
                    // concurrent save.
                    fragment.saveTitle();
                }
                break;
            }
            default:
                break;
        }
    }
}

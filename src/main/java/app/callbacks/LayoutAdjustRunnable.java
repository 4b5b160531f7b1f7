package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;

/** Posted after a layout pass: kind 0 re-measures the note detail's transcript and key-point panels. */
public final class LayoutAdjustRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LayoutAdjustRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ((AiNoteDetailFragment) target).adjustLayoutHeights();
        }
    }
}

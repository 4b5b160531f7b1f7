/*
 * Runnable that is posted to scroll a note detail RecyclerView to one fixed adapter position, and
 * does nothing if the fragment is no longer added when it runs.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NoteDetailScrollRunnable implements Runnable {

    public final AiNoteDetailFragment fragment;
    public final int position;

    public final RecyclerView rv;

    public NoteDetailScrollRunnable(AiNoteDetailFragment aiNoteDetailFragment, RecyclerView recyclerView, int i) {
        this.fragment = aiNoteDetailFragment;
        this.rv = recyclerView;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecyclerView rv = this.rv;
        Intrinsics.checkNotNullParameter(rv, "$rv");
        if (fragment.isAdded()) {
            // stopScroll cancels any fling in progress first, which would otherwise keep moving
            // the list after the jump.
            rv.stopScroll();
            rv.scrollToPosition(this.position);
        }
    }
}

/*
 * Runs one of two deferred actions chosen by kind: kind 0 refreshes the note session view, and any
 * other kind passes target as a CountDownLatch to
 * FrkCommandTimeOutUtils.createInstanceOnMainThread. The target must match its kind or the cast
 * throws.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteSessionFragment;
import com.yc.utesdk.ota.FrkCommandTimeOutUtils;

import java.util.concurrent.CountDownLatch;

public final class NoteSessionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public NoteSessionRunnable(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AiNoteSessionFragment fragment = (AiNoteSessionFragment) obj;
                // refreshScheduled is reset before the isAdded check, so it ends false whether or
                // not the view is refreshed.
                fragment.refreshScheduled = false;
                if (fragment.isAdded()) {
                    fragment.refreshSessionView();
                }
                return;
            default:
                FrkCommandTimeOutUtils.createInstanceOnMainThread((CountDownLatch) obj);
                return;
        }
    }
}

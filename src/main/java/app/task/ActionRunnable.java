/*
 * Runnable that carries an action number and a target object and, when run, performs the step
 * chosen by that number on the target, cast to the type that step expects. The cast happens only
 * inside run, so a target of the wrong type for its action fails with ClassCastException when run
 * rather than when posted. Its steps scroll the peer chat list to its newest item, end a bracelet
 * scan and refresh its find-device row, play a recording, or hand a function to
 * ThreadExtKt.runMian.
 */
package app.task;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.databinding.FragmentAiFaceSessionBinding;
import com.selbedex.crabapple.iot.fragment.BraceletFragment;
import com.selbedex.crabapple.iot.fragment.FlashRecordingDetailFragment;
import com.selbedex.crabapple.iot.fragment.ScanStateUpdater;
import com.obdevex.ringsdk.ext.ThreadExtKt;

import java.util.concurrent.CountDownLatch;

import ai.session.SpeechSession;
import app.ai.ui.ChatAdapter;
import app.ui3.BraceletAdapter;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run; values above 5 reach the default branch, which does nothing.
     */
    public final int action;
    public final Object target;

    public ActionRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0 -> {
                Objects.requireNonNull(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            }
            case 1 -> {
                // (The first commit's body here refreshes the second language-pair text through
                // secondUpdatePending, secondLastText and listener.onSecondTextChanged, members
                // that no session class in the tree holds; nothing posts this action.)
            }
            case 2 -> {
                AiFaceSessionFragment aiFaceSessionFragment = (AiFaceSessionFragment) this.target;
                Intrinsics.checkNotNullParameter(aiFaceSessionFragment, "this$0");
                ChatAdapter chatAdapter = aiFaceSessionFragment.peerAdapter;
                if (chatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("peerAdapter");
                    throw null;
                }
                // The last index is itemCount - 1, so an empty list is skipped; with 7 items the
                // scroll targets position 6.
                int itemCount = chatAdapter.getItemCount();
                if (itemCount > 0) {
                    ((FragmentAiFaceSessionBinding) aiFaceSessionFragment.getBinding()).rvPeer.smoothScrollToPosition(itemCount - 1);
                }
            }
            case 3 -> {
                BraceletFragment braceletFragment = (BraceletFragment) this.target;
                Intrinsics.checkNotNullParameter(braceletFragment, "this$0");
                // The scanning flag is cleared before the row update, and the update is skipped
                // while the adapter is not yet set.
                braceletFragment.scanning.set(false);
                BraceletAdapter braceletAdapter = braceletFragment.braceletAdapter;
                if (braceletAdapter != null) {
                    braceletAdapter.updateItem("find_device", new ScanStateUpdater(false));
                }
            }
            case 4 -> {
                FlashRecordingDetailFragment flashRecordingDetailFragment = (FlashRecordingDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(flashRecordingDetailFragment, "this$0");
                // Playback starts only while the fragment is attached and visible, so a run after
                // it is hidden or detached does nothing.
                if (flashRecordingDetailFragment.isAdded() && flashRecordingDetailFragment.isVisible()) {
                    flashRecordingDetailFragment.playRecording();
                }
            }
            case 5 -> {
                ThreadExtKt.runMian((kotlin.jvm.functions.Function0) this.target);
            }
            default -> {
                // (R8-merged bodies of HMS network internals, a call into one of its obfuscated
                // classes and the lazy creation of its writer singleton, are not kept.)
            }
        }
    }
}

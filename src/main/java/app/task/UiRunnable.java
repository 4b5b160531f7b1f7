/*
 * Runnable that performs one of four steps on its target, chosen by the action number: registering
 * a Room multi-instance invalidation client with its service and attaching its observer, finishing
 * a stopping speech session, clearing a face-session fragment's pending hide task and stopping
 * message audio, or re-selecting a content fragment's category in its horizontal list. Any action
 * other than 0, 1 or 2 takes the content-fragment branch, so the target must then be a
 * ContentFragment.
 */
package app.task;

import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.databinding.FragmentContentSubscriptionBinding;
import com.selbedex.crabapple.shop.fragment.ContentFragment;

import ai.session.SpeechSession;
import kotlin.jvm.internal.Intrinsics;

public final class UiRunnable implements Runnable {
    public final int action;
    public final Object target;

    public UiRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0 -> {
                androidx.room.MultiInstanceInvalidationClient client = (androidx.room.MultiInstanceInvalidationClient) obj;
                Intrinsics.checkNotNullParameter(client, "this$0");
                try {
                    androidx.room.IMultiInstanceInvalidationService service = client.getService();
                    // With no bound service nothing is registered; the id returned by
                    // registerCallback is stored as the client id before the observer is added,
                    // and if registerCallback throws RemoteException the observer is never added.
                    if (service != null) {
                        client.setClientId(service.registerCallback(client.getCallback(), client.getName()));
                        androidx.room.InvalidationTracker tracker = client.getInvalidationTracker();
                        androidx.room.InvalidationTracker.Observer observer = client.observer;
                        if (observer != null) {
                            tracker.addObserver(observer);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                    }
                } catch (RemoteException e) {
                    // A failed remote call is ignored
                }
            }
            case 1 -> {
                SpeechSession session = (SpeechSession) obj;
                Intrinsics.checkNotNullParameter(session, "this$0");
                // Checking STOPPING first keeps finishStopping from running for a session that
                // left that state before this ran.
                if (session.state == SpeechSession.RecorderState.STOPPING) {
                    session.finishStopping();
                }
            }
            case 2 -> {
                AiFaceSessionFragment fragment = (AiFaceSessionFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // pendingHideRunnable is nulled first, so the fragment no longer holds this
                // already-run task.
                fragment.pendingHideRunnable = null;
                fragment.getViewModel().stopMessageAudio();
            }
            default -> {
                ContentFragment contentFragment = (ContentFragment) obj;
                Intrinsics.checkNotNullParameter(contentFragment, "this$0");
                RecyclerView rvHorizontalCategories = ((FragmentContentSubscriptionBinding) contentFragment.getBinding()).rvHorizontalCategories;
                // A null binding view fails here, naming the field, rather than inside
                // updateSelectedCategoryPosition.
                Intrinsics.checkNotNullExpressionValue(rvHorizontalCategories, "rvHorizontalCategories");
                contentFragment.updateSelectedCategoryPosition(rvHorizontalCategories);
            }
        }
    }
}

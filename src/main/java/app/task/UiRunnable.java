package app.task;

import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.databinding.FragmentContentSubscriptionBinding;
import com.selbedex.crabapple.shop.fragment.ContentFragment;

import ai.session.SpeechSession;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same action switch as the other runnables. The type of target depends on the action.
 */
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
                androidx.room.e_2 client = (androidx.room.e_2) obj;
                Intrinsics.checkNotNullParameter(client, "this$0");
                // A RemoteException also skips adding the observer, since that step follows the
                // remote call inside the try.
                try {
                    androidx.room.b_2 service = client.f;
                    // With no service, both the remote call and the observer step are skipped.
                    if (service != null) {
                        client.d = service.b(client.g, client.a);
                        androidx.room.c_2 tracker = client.b;
                        androidx.room.c_2.c_3 observer = client.e;
                        // The observer is handed to the tracker only after d has been set from the
                        // remote call.
                        if (observer != null) {
                            tracker.a(observer);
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
                // Same STOPPING guard as in LifecycleRunnable, so a late post does nothing.
                if (session.state == SpeechSession.RecorderState.STOPPING) {
                    session.finishStopping();
                }
            }
            case 2 -> {
                AiFaceSessionFragment fragment = (AiFaceSessionFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The pending reference is cleared before the audio stops, so the fragment no
                // longer holds this runnable.
                fragment.pendingHideRunnable = null;
                fragment.getViewModel().stopMessageAudio();
            }
            default -> {
                ContentFragment contentFragment = (ContentFragment) obj;
                Intrinsics.checkNotNullParameter(contentFragment, "this$0");
                RecyclerView rvHorizontalCategories = ((FragmentContentSubscriptionBinding) contentFragment.getBinding()).rvHorizontalCategories;
                // A null binding view fails here, naming the field, rather than inside
                // setupCategories.
                Intrinsics.checkNotNullExpressionValue(rvHorizontalCategories, "rvHorizontalCategories");
                contentFragment.setupCategories(rvHorizontalCategories);
            }
        }
    }
}

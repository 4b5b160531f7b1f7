/*
 * Runnable that, by action number, either detaches a multi-instance invalidation client's observer
 * from Room's invalidation tracker or reports an error on a speech session that is still switching
 * language.
 */
package app.task;

import ai.session.SpeechSession;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ObserverRunnable(int i, Object obj) {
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
                androidx.room.InvalidationTracker tracker = client.getInvalidationTracker();
                // A null observer throws UninitializedPropertyAccessException instead of reaching
                // removeObserver.
                androidx.room.InvalidationTracker.Observer observer = client.observer;
                if (observer != null) {
                    tracker.removeObserver(observer);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
            }
            default -> {
                SpeechSession session = (SpeechSession) obj;
                Intrinsics.checkNotNullParameter(session, "this$0");
                // The error fires only if the session is still in SWITCHING_LANGUAGE when this
                // runs, so a switch that finished first is not reported.
                if (session.state == SpeechSession.RecorderState.SWITCHING_LANGUAGE) {
                    session.onError("切换语言超时");
                }
            }
        }
    }
}

/*
 * Delivers a value to a listener as a Runnable, so the call happens whenever and wherever the task
 * is run. Kind 0 hands a FaceToFaceSession's new state to its listener; any other kind passes a
 * List to uterkgoto on a UteListenerManager.
 */
package ai.session;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.yc.utesdk.listener.UteListenerManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListenerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * Argument order is target, kind, extra, unlike the other tasks. Kind 0 takes a FaceToFaceSession
     * and its new SessionState.
     */
    public ListenerTask(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FaceToFaceSession session = (FaceToFaceSession)(target);
                FaceToFaceSession.SessionState newState = (FaceToFaceSession.SessionState)(extra);
    
                Intrinsics.checkNotNullParameter(session, "this$0");
                Intrinsics.checkNotNullParameter(newState, "$newState");
                // The state comes from the task, not from session.state, so the listener gets the
                // value captured when the task was built, even if the session has changed since.
                session.listener.onStateChanged(newState);
                break;
            default:
                ((UteListenerManager)(target)).uterkgoto((List)(extra));
                break;
        }
    }
}

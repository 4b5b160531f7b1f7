/*
 * Runs one of two deferred actions chosen by kind, casting target and payload to whatever that
 * kind expects, so a wrong pairing fails with ClassCastException only when run.
 */
package ai.session;

import com.yc.utesdk.listener.UteListenerManager;
import java.util.List;

/**
 * Kind 0 forwards a warning to a FaceToFaceSession. Any other kind passes the list to a
 * UteListenerManager.
 */
public final class DispatchTask implements Runnable {
    public final Object payload;
    public final int kind;
    public final Object target;

    /**
     * The constructor takes target, kind, payload in that order, which differs from the field
     * order.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FaceToFaceSession faceToFaceSession = (FaceToFaceSession) this.target;
                String warning = (String) this.payload;
                // A warning posted before a stop is dropped silently if the session has since left
                // RECORDING and RECONNECTING by the time this runs.
                if (faceToFaceSession.state == FaceToFaceSession.SessionState.RECORDING || faceToFaceSession.state == FaceToFaceSession.SessionState.RECONNECTING) {
                    faceToFaceSession.listener.onWarning(warning);
                    return;
                }
                return;
            default:
                ((UteListenerManager) this.target).uterkclass((List) this.payload);
                return;
        }
    }
}

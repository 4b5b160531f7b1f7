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

    public DispatchTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FaceToFaceSession faceToFaceSession = (FaceToFaceSession) this.target;
                String str = (String) this.payload;
                // Warnings are dropped unless the session is recording or reconnecting.
                if (faceToFaceSession.state == FaceToFaceSession.SessionState.RECORDING || faceToFaceSession.state == FaceToFaceSession.SessionState.RECONNECTING) {
                    faceToFaceSession.listener.onWarning(str);
                    return;
                }
                return;
            default:
                ((UteListenerManager) this.target).uterkclass((List) this.payload);
                return;
        }
    }
}

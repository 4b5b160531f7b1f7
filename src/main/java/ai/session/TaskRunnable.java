package ai.session;

import com.selbedex.crabapple.databinding.FragmentAddDeviceBinding;
import com.selbedex.crabapple.iot.fragment.AddDeviceFragment;
import com.selbedex.crabapple.network.WebSocketManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Runs one of several deferred actions picked by kind. The target's type must match the kind: 0
 * takes a FaceToFaceSession, 1 an AddDeviceFragment, 2 a Function0, and any other value does nothing. A
 * mismatched pair throws ClassCastException when run.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FaceToFaceSession session = (FaceToFaceSession)(target);
    
                Intrinsics.checkNotNullParameter(session, "this$0");
                // Still CONNECTING here means no init reply arrived in time, so it is reported as
                // an error and not retried. Later states only retry while connectPending is set.
                if (session.state == FaceToFaceSession.SessionState.CONNECTING) {
                    session.onError("服务端未响应 init（30s），请确认面对面翻译服务已启动：wss://gateway.example/ws/v1/connect");
                } else if (session.connectPending) {
                    session.scheduleReconnect();
                }
                break;
            case 1:
                AddDeviceFragment fragment = (AddDeviceFragment)(target);
    
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((FragmentAddDeviceBinding)fragment.getBinding()).btnAction.callOnClick();
                break;
            case 2:
                ((Function0)(target)).invoke();
                break;
            default:
                break;
        }
    }
}

package ai.session;

import com.yc.utesdk.listener.UteListenerManager;
import java.util.List;

/**
 * Kind 0 forwards a warning to a SpeechSession3. Any other kind passes the list to a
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
                SpeechSession3 speechSession3 = (SpeechSession3) this.target;
                String str = (String) this.payload;
                // Warnings are dropped unless the session is recording or reconnecting.
                if (speechSession3.state == SpeechSession3.SessionState.RECORDING || speechSession3.state == SpeechSession3.SessionState.RECONNECTING) {
                    speechSession3.listener.onWarning(str);
                    return;
                }
                return;
            default:
                ((UteListenerManager) this.target).uterkclass((List) this.payload);
                return;
        }
    }
}

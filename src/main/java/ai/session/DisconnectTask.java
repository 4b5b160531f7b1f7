/*
 * Handles a close with a numeric code and reason on the session's behalf. It always cancels the
 * pending timeout first. Then, depending on the session state's ordinal, it either reports the
 * disconnect with code and reason or schedules a reconnect.
 */
package ai.session;

import kotlin.jvm.internal.Intrinsics;

public final class DisconnectTask implements Runnable {
    public final FaceToFaceSession owner;
    public final int code;
    public final String reason;
    public DisconnectTask(FaceToFaceSession faceToFaceSession, int code, String reason) {
        this.owner = faceToFaceSession;
        this.code = code;
        this.reason = reason;
    }
    @Override
    public final void run() {
        FaceToFaceSession s = owner;
        int code = this.code;
        String reason = this.reason;
        
        Intrinsics.checkNotNullParameter(s, "this$0");
        Intrinsics.checkNotNullParameter(reason, "$reason");
        s.handler.removeCallbacks(s.timeoutRunnable);
        int i = s.state.ordinal();
        // Ordinal 1 reports the disconnect, ordinals 2, 3 and 6 reconnect, and any other ordinal
        // only cancels the timeout.
        if (i != 1) {
            if (i == 2 || i == 3 || i == 6) {
                s.scheduleReconnect();
            }
        } else {
            s.notifyDisconnected("连接已断开(" + code + "): " + reason);
        }
    }
}

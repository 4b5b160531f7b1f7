package ai.session;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;

/**
 * Kind 0 is the connect timeout, kind 1 refreshes the face-session view and kind 2 is
 * VoiceInputSession's idle finish.
 */
public final class TimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public TimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SpeechSession speechSession = (SpeechSession) this.target;
                // Still connecting when this fires is reported as an error. Otherwise it
                // reconnects only if reconnectOnError is set.
                if (speechSession.state == SpeechSession.RecorderState.CONNECTING) {
                    speechSession.onError("服务端未响应 init（30s），请确认同声传译服务已启动：wss://translate.example/ws/v1/connect");
                } else if (speechSession.reconnectOnError) {
                    speechSession.reconnect();
                }
                return;
            }
            case 1: {
                AiFaceSessionFragment fragment = (AiFaceSessionFragment) this.target;
                fragment.refreshSessionView();
                return;
            }
            case 2:
                // VoiceInputSession's idle finish (its finishTask).
                ((VoiceInputSession) this.target).stopSession();
                return;
            default:
                // dropped: R8-merged UTE SDK lambda (creates sync.SyncHolder.instance on the main thread, then counts a latch down); that class is not in the tree
                return;
        }
    }
}

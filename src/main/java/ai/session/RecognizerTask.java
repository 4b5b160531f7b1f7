/*
 * Performs the delayed recognition start that VoiceInputSession.begin posts 300 ms ahead; any
 * other kind does nothing. It re-checks that input is enabled and the session still active. It
 * stops the session when no user id is present, and otherwise replaces any current recognizer with
 * a new ASR client.
 */
package ai.session;

import com.google.android.exoplayer2.ui.PlayerControlView;

import kotlin.jvm.internal.Intrinsics;
import user.session.UserSession;

/**
 * Kind 0 takes a VoiceInputSession for its delayed start.
 */
public final class RecognizerTask implements Runnable {
    public final int kind;
    public final Object target;
    public RecognizerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        int action = this.kind;
    
        switch (action) {
            case 0:
                VoiceInputSession session = (VoiceInputSession)this.target;
    
                Intrinsics.checkNotNullParameter(session, "this$0");
                // The checks are repeated because the session can be stopped or disabled during
                // the delay.
                if (session.enabledCheck.invoke().booleanValue() && session.active) {
                    UserSession.INSTANCE.getClass();
                    long userId = UserSession.getUserId();
                    // A user id of zero or less means no logged-in user, so the session is stopped
                    // instead of started.
                    if (userId <= 0L) {
                        session.stopSession();
                    } else {
                        session.started = true;
                        session.callback.setListening(true);
                        // cancelSession stops the old client and raises generation; copying it
                        // into lastGeneration afterwards lets onResult accept results again.
                        session.cancelSession();
                        session.lastGeneration = session.generation;
                        AsrClient client = new AsrClient(userId, session, AsrClient.AsrMode.ASR);
                        client.connect(0L, null, false);
                        session.recognizer = client;
                    }
                }
                break;
            default:
                break;
        }
    }
}

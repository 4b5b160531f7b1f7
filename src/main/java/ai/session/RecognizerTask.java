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
        Object this$0 = this.target;
    
        switch (action) {
            case 0:
                VoiceInputSession this$02 = (VoiceInputSession)this$0;
    
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // This runs about 300 ms after begin, so enabledCheck and active are checked
                // again. A user id of zero or less stops the session.
                if (this$02.enabledCheck.invoke().booleanValue() && this$02.active) {
                    UserSession.INSTANCE.getClass();
                    long userId = UserSession.getUserId();
                    if (userId <= 0L) {
                        this$02.stopSession();
                    } else {
                        this$02.started = true;
                        this$02.callback.setListening(true);
                        this$02.cancelSession();
                        // cancelSession has just bumped generation. Copying it now makes results
                        // from the replaced client fail the check in onResult.
                        this$02.lastGeneration = this$02.generation;
                        AsrClient client = new AsrClient(userId, this$02, AsrClient.AsrMode.ASR);
                        client.connect(0L, null, false);
                        this$02.recognizer = client;
                    }
                }
                break;
            default:
                break;
        }
    }
}

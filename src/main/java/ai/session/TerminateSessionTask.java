/*
 * Tears a FaceToFaceSession down to IDLE in a fixed order: cancel timers and the connection
 * timeout, release and drop the recorder, clear side and segment bookkeeping, empty buffers,
 * release translation playback, then renew the AI session id. The listener is told last, with the
 * message given at construction.
 */
package ai.session;

import com.selbedex.crabapple.ai.TranslationAudioPlayback;
import com.selbedex.crabapple.network.WebSocketManager;

/**
 * Tears down a FaceToFaceSession and reports termination to the listener with the given message.
 */
public final class TerminateSessionTask implements Runnable {
    public final FaceToFaceSession manager;
    public final String message;

    public TerminateSessionTask(FaceToFaceSession faceToFaceSession, String message) {
        this.manager = faceToFaceSession;
        this.message = message;
    }

    @Override
    public final void run() {
        FaceToFaceSession faceToFaceSession = this.manager;
        faceToFaceSession.clearTimers();
        // The timeout is removed separately because clearTimers is not relied on to cover it;
        // otherwise it could fire on an idle session.
        faceToFaceSession.handler.removeCallbacks(faceToFaceSession.timeoutRunnable);
        AudioRecorder audioRecorder = faceToFaceSession.recorder;
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        faceToFaceSession.recorder = null;
        faceToFaceSession.queuedSide = null;
        faceToFaceSession.segmentEnded = false;
        faceToFaceSession.lastSide = null;
        faceToFaceSession.resetBuffers();
        TranslationAudioPlayback.release(faceToFaceSession.context);
        WebSocketManager.INSTANCE.resetAiTranslateSessionId();
        // The new id comes from WebSocketManager after its reset, so a following session starts
        // with a fresh id.
        faceToFaceSession.aiSessionId = WebSocketManager.INSTANCE.getAiTranslateSessionId();
        faceToFaceSession.setState(FaceToFaceSession.SessionState.IDLE);
        // Called after setState, so the listener observes IDLE when handling termination.
        faceToFaceSession.listener.onSessionTerminated(this.message);
    }
}

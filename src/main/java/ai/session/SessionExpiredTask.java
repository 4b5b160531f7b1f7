/*
 * Resets a FaceToFaceSession to IDLE when its session has expired: timers and the pending timeout
 * are cancelled, the recorder and audio playback are released, queued side, segment flags and
 * buffers are cleared, and the AI session id is renewed through WebSocketManager. Only the final
 * listener call differs from termination.
 */
package ai.session;

import com.selbedex.crabapple.ai.TranslationAudioPlayback;
import com.selbedex.crabapple.network.WebSocketManager;

/**
 * Tears down a FaceToFaceSession like termination does, but reports expiry to the listener with the
 * given message.
 */
public final class SessionExpiredTask implements Runnable {
    public final FaceToFaceSession manager;
    public final String message;

    public SessionExpiredTask(FaceToFaceSession faceToFaceSession, String message) {
        this.manager = faceToFaceSession;
        this.message = message;
    }

    @Override
    public final void run() {
        FaceToFaceSession faceToFaceSession = this.manager;
        faceToFaceSession.clearTimers();
        faceToFaceSession.handler.removeCallbacks(faceToFaceSession.timeoutRunnable);
        AudioRecorder audioRecorder = faceToFaceSession.recorder;
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        // The field is nulled even when no recorder existed, so the session never keeps a released
        // recorder.
        faceToFaceSession.recorder = null;
        faceToFaceSession.queuedSide = null;
        faceToFaceSession.segmentEnded = false;
        faceToFaceSession.lastSide = null;
        faceToFaceSession.resetBuffers();
        TranslationAudioPlayback.release(faceToFaceSession.context);
        WebSocketManager.INSTANCE.resetAiTranslateSessionId();
        // The id is read back after the reset so the session holds whatever id WebSocketManager
        // reports now, not the expired one.
        faceToFaceSession.aiSessionId = WebSocketManager.INSTANCE.getAiTranslateSessionId();
        // State becomes IDLE before the listener hears of the expiry, so a listener that inspects
        // or restarts the session sees it idle.
        faceToFaceSession.setState(FaceToFaceSession.SessionState.IDLE);
        faceToFaceSession.listener.onSessionExpired(this.message);
    }
}

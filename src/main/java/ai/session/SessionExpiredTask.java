package ai.session;

import com.selbedex.crabapple.ai.TranslationAudioPlayback;
import com.selbedex.crabapple.network.WebSocketManager;

/**
 * Tears down a SpeechSession3 like termination does, but reports expiry to the listener with the
 * given message.
 */
public final class SessionExpiredTask implements Runnable {
    public final SpeechSession3 manager;
    public final String message;

    public SessionExpiredTask(SpeechSession3 speechSession3, String str) {
        this.manager = speechSession3;
        this.message = str;
    }

    @Override
    public final void run() {
        SpeechSession3 speechSession3 = this.manager;
        String str = this.message;
        // Timers and the timeout go first, so nothing fires while the session is half reset.
        speechSession3.clearTimers();
        speechSession3.handler.removeCallbacks(speechSession3.timeoutRunnable);
        AudioRecorder audioRecorder = speechSession3.recorder;
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        speechSession3.recorder = null;
        speechSession3.queuedSide = null;
        speechSession3.segmentEnded = false;
        speechSession3.lastSide = null;
        speechSession3.resetBuffers();
        TranslationAudioPlayback.release(speechSession3.context);
        WebSocketManager.INSTANCE.resetAiTranslateSessionId();
        // The id is read back after the reset, so the session keeps the manager's current value.
        speechSession3.aiSessionId = WebSocketManager.INSTANCE.getAiTranslateSessionId();
        speechSession3.setState(SpeechSession3.SessionState.IDLE);
        // The listener is told last, after the state is IDLE.
        speechSession3.listener.onSessionExpired(str);
    }
}

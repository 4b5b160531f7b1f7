package ai.session;

import com.selbedex.crabapple.ai.TranslationAudioPlayback;
import com.selbedex.crabapple.network.WebSocketManager;

/**
 * Tears down a SpeechSession3 and reports termination to the listener with the given message.
 */
public final class TerminateSessionTask implements Runnable {
    public final SpeechSession3 manager;
    public final String message;

    public TerminateSessionTask(SpeechSession3 speechSession3, String str) {
        this.manager = speechSession3;
        this.message = str;
    }

    @Override
    public final void run() {
        SpeechSession3 speechSession3 = this.manager;
        String str = this.message;
        // Timers and the timeout are cancelled first, so none of them fires against a half-reset
        // session.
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
        // The id is read back after the reset, so the session holds the manager's current value.
        speechSession3.aiSessionId = WebSocketManager.INSTANCE.getAiTranslateSessionId();
        speechSession3.setState(SpeechSession3.SessionState.IDLE);
        // The listener runs last, once the state is IDLE.
        speechSession3.listener.onSessionTerminated(str);
    }
}

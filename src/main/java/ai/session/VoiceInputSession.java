/*
 * Drives voice input for one text field. start asks for record permission, and a grant or begin
 * creates an AsrClient. The client's listener callbacks update the status, collect indexed result
 * pieces and end the session. Pieces are shown joined after the text that was present when
 * recording began. A generation counter, raised by every cancelSession, lets onResult ignore
 * output after a cancel that no new start followed. Posted tasks use a main-looper Handler, so
 * they run on the main thread.
 */
package ai.session;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.ui.PermissionRequester;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import user.session.UserSession;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class VoiceInputSession implements AsrClient.AsrListener {
    public final FragmentActivity activity;
    public final Function0<Boolean> enabledCheck;
    public final SpeechCallback callback;
    /**
     * Zero or less makes scheduleTimeout do nothing, so the session never finishes on idle.
     */
    public final long timeoutMs;
    /**
     * onVolume extends the idle timeout only for levels at or above this.
     */
    public final float threshold;
    public final Handler handler;
    /**
     * timeoutTask is the delayed start that begin posts. finishTask is the one scheduleTimeout
     * posts after speech or results.
     */
    public final RecognizerTask timeoutTask;
    public final TimeoutTask finishTask;
    /**
     * active means input is on. started is true from an immediate or delayed start until the
     * client reaches ordinal 2 or the session ends.
     */
    public boolean active;
    public boolean started;
    public String text;
    /**
     * Maps a result index to its text; a repeated index replaces the older piece.
     */
    public final LinkedHashMap results;
    public AsrClient recognizer;
    /**
     * Raised by every cancelSession. lastGeneration holds the value current when the latest client
     * was created.
     */
    public int generation;
    public int lastGeneration;
    /**
     * True only while showText runs inside onResult.
     */
    public boolean notifying;
    /**
     * defaults is a default mask. Bit 8 forces timeoutMs to 0, which disables the idle finish. With bit
     * 16 set the threshold is 0.02; otherwise it is 0.0, so every volume callback extends the
     * timeout.
     */
    public VoiceInputSession(FragmentActivity activity, Function0 enabledCheck, SpeechCallback callback, long timeoutMs, int defaults) {
        long j2 = (defaults & 8) != 0 ? 0L : timeoutMs;
        float f = (defaults & 16) != 0 ? 0.02f : 0.0f;
    
        this.activity = activity;
        this.enabledCheck = enabledCheck;
        this.callback = callback;
        this.timeoutMs = j2;
        this.threshold = f;
        this.text = "";
        this.results = new LinkedHashMap();
        this.timeoutTask = new RecognizerTask(0, this);
        this.handler = new Handler(Looper.getMainLooper());
        this.finishTask = new TimeoutTask(2, this);
    }
    public VoiceInputSession(FragmentActivity activity, Function0 enabledCheck, SpeechCallback callback) {
        // 24 sets bits 8 and 16, so the 0L passed here is ignored: timeoutMs becomes 0, which
        // means no idle finish, and the threshold is 0.02.
        this(activity, enabledCheck, callback, 0L, 24);
    }

    public final void cancelSession() {
        // Stops both pending tasks and the client, and raises generation so that onResult drops
        // results until a new start. It leaves active and results untouched; reset clears those.
        cancelTimeout();
        this.handler.removeCallbacks(this.timeoutTask);
        this.generation++;
        AsrClient asrClient = this.recognizer;
        if (asrClient != null) asrClient.stop();
        this.recognizer = null;
    }
    public final void reset() {
        // Clears the flags and results but leaves any client running; callers pair it with
        // cancelSession when the client must stop.
        cancelTimeout();
        this.handler.removeCallbacks(this.timeoutTask);
        this.started = false;
        this.active = false;
        this.results.clear();
        this.callback.setListening(false);
    }
    public final void scheduleTimeout() {
        long timeout = this.timeoutMs;
        if (timeout <= 0) return;
        this.handler.removeCallbacks(this.finishTask);
        this.handler.postDelayed(this.finishTask, timeout);
    }
    public final void stopSession() {
        AsrClient asrClient = this.recognizer;
        if (asrClient == null) {
            reset();
            return;
        }
        // Decided by client state ordinal: 0 and 6 only reset, 1 stops the client and then resets,
        // and any other ordinal asks the client to cancel and resets nothing here.
        int i = asrClient.state.ordinal();
        if (i == 0 || i == 6) {
            reset();
        } else if (i == 1) {
            cancelSession();
            reset();
        } else {
            asrClient.cancel();
        }
    }
    public final void begin(String text, boolean autoStart) {
        // Dropping a queued delayed start first means repeated begin calls leave at most one
        // pending.
        this.handler.removeCallbacks(this.timeoutTask);
        this.text = text;
        this.results.clear();
        // Acts only when input is on and no start is under way. autoStart builds the client at
        // once; otherwise the start runs 300 ms later, and that delayed start checks again.
        if (this.active && !this.started) {
            UserSession.INSTANCE.getClass();
            long userId = UserSession.getUserId();
            if (userId <= 0) {
                stopSession();
            } else if (autoStart) {
                this.started = true;
                this.callback.setListening(true);
                cancelSession();
                this.lastGeneration = this.generation;
    
                AsrClient client = new AsrClient(userId, this, AsrClient.AsrMode.ASR);
                client.connect(0L, null, false);
                this.recognizer = client;
            } else {
                this.handler.postDelayed(this.timeoutTask, 300L);
            }
        }
    }
    /** The recognizer of the session now running, or null; the health dialog reads it on pause. */
    public final AsrClient getClient() {
        return this.recognizer;
    }
    public final boolean isRecording() {
        return this.active;
    }
    public final void stop() {
        stopSession();
    }
    /** Ends the session and its recognizer when the dialog's view goes away. */
    public final void release() {
        cancelSession();
        reset();
    }
    public final void cancelTimeout() {
        this.handler.removeCallbacks(this.finishTask);
    }
    public final void start() {
        // A call while active stops the session instead, so the same control toggles input on and
        // off.
        if (this.active) {
            stopSession();
        } else if (this.enabledCheck.invoke().booleanValue()) {
            RecordPermissionCallback callback = new RecordPermissionCallback(this);
            List<String> listOf = CollectionsKt.listOf("android.permission.RECORD_AUDIO");
            PermissionRequester.request(this.activity, listOf, "需要获取录音权限", callback, true);
        }
    }
    public interface SpeechCallback {
        public String currentText();
        public void showText(String text);
        public void showStatus(String text, boolean show);
        public void showError(String text);
        public void setListening(boolean listening);
        final class Defaults {
            public static void clearStatus(SpeechCallback callback) {
                // Clearing passes a null text and hides the status.
                callback.showStatus(null, false);
            }
        }
    }
    @Override
    public final void onStateChanged(AsrClient.State state) {
        // Ordinals 0, 3, 6 and 7 clear the status. 1 and 4 show connecting or reconnecting, but
        // only when no start is under way. 2 ends the start, shows listening and arms the idle
        // finish. 5 only cancels the timeout.
        switch(state.ordinal()) {
            case 0:
            case 6:
            case 3:
            case 7:
                cancelTimeout();
                SpeechCallback.Defaults.clearStatus(this.callback);
                break;
            case 1:
                cancelTimeout();
                // A start under way has already set listening to true, so the connecting status is
                // not shown over it.
                if (!this.started) {
                    this.callback.showStatus("连接中...", true);
                    this.callback.setListening(false);
                }
                break;
            case 2:
                this.started = false;
                SpeechCallback.Defaults.clearStatus(this.callback);
                this.callback.setListening(true);
                scheduleTimeout();
                break;
            case 4:
                cancelTimeout();
                if (!this.started) {
                    this.callback.showStatus("重连中...", true);
                    this.callback.setListening(false);
                }
                break;
            case 5:
                cancelTimeout();
                if (!this.started) {
                    this.callback.setListening(false);
                }
                break;
        }
    }
    @Override
    public final void onError(String error) {
        if (this.started) {
            this.started = false;
        }
        SpeechCallback.Defaults.clearStatus(this.callback);
        this.callback.showError("语音识别失败");
        // Any error ends the whole session and discards its results.
        cancelSession();
        reset();
    }
    @Override
    public final void onMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }
    @Override
    public final void onPartialText(String text) {
    }
    @Override
    public final void onResult(AsrClient.AsrResult result) {
        // Results are ignored after a cancelSession that no new start followed. For example,
        // lastGeneration 3 and a cancel raise generation to 4, so results are dropped until a new
        // client copies 4.
        if (this.active && this.lastGeneration == this.generation) {
            this.results.put(result.index, result.text);
            this.notifying = true;
            this.callback.showText(joinResults());
            this.notifying = false;
            // A blank piece is still shown, but it does not extend the idle finish.
            if (!StringsKt.isBlank(result.text)) {
                scheduleTimeout();
            }
        }
    }
    @Override
    public final void onSentence(String text) {
    }
    @Override
    public final void onVolume(float volume) {
        if (this.active && volume >= this.threshold) {
            scheduleTimeout();
        }
    }
    @Override
    public final void onEnd() {
        SpeechCallback.Defaults.clearStatus(this.callback);
        // While a start is under way, only the status is cleared; the session and its client stay.
        if (this.started) return;
        cancelSession();
        reset();
    }
    @Override
    public final void onFinished() {
        if (this.started) {
            this.started = false;
        }
        SpeechCallback.Defaults.clearStatus(this.callback);
        cancelSession();
        reset();
    }
    /**
     * Pieces are appended without separators, in sorted key order. They are then
     * joined after the prefix text.
     */
    public final String joinResults() {
        StringBuilder sb = new StringBuilder();
        LinkedHashMap map = this.results;
        // The keys are sorted because the LinkedHashMap keeps arrival order. For example, text "Hi
        // " with {2:"c", 0:"a", 1:"b"} gives "Hi abc".
        Iterator it = ((Iterable) CollectionsKt.sorted((Iterable) map.keySet())).iterator();
        while (it.hasNext()) {
            sb.append((String) map.get(Integer.valueOf(((Number) it.next()).intValue())));
        }
        String joined = sb.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
        return this.text + joined;
    }
}

/*
 * Takes each audio level, as a one-argument Kotlin function, and writes it into the owning
 * SpeechSession, along with its loud and silent counters and its speech start time while it is
 * recording. Eight levels in a row at or above 0.04 count as speech. While the AI translate link
 * reports ready, ongoing speech shows a network warning at most once every 12 seconds. Each call
 * also arms the session's drain runnable 100 ms later if none is pending.
 */
package ai.session;

import android.os.SystemClock;

import com.selbedex.crabapple.network.WebSocketManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AudioLevelCallback extends Lambda implements Function1 {
    public final SpeechSession owner;
    public AudioLevelCallback(SpeechSession recordingController) {
        super(1);
        this.owner = recordingController;
    }
    @Override
    public final Object invoke(Object obj) {
        float f = ((Number)obj).floatValue();
    
        SpeechSession rc = owner;
        rc.level = f;
        if (rc.state == SpeechSession.RecorderState.RECORDING) {
            // A loud level resets the silent run, so short pauses of up to two quiet levels do not
            // break a speech run.
            if (f >= 0.04f) {
                rc.silentCount = 0;
                int i = rc.loudCount + 1;
                rc.loudCount = i;
                if (i >= 8) {
                    long now = SystemClock.elapsedRealtime();
                    // The speech start is kept from the first qualifying level; later loud levels
                    // in the same run leave it unchanged.
                    if (rc.speechStartMs <= 0L) {
                        rc.speechStartMs = now;
                    }
                    if (rc.state == SpeechSession.RecorderState.RECORDING &&
                        WebSocketManager.INSTANCE.isAiTranslateInitReady() &&
                        rc.speechStartMs > 0L &&
                        now - Math.max(rc.lastWarningMs, rc.speechStartMs) >= 12_000L) {
                        rc.showWarning("网络较慢，转写结果延迟或丢失，请检查网络");
                        rc.lastWarningMs = now;
                    }
                }
            } else {
                int i2 = rc.silentCount + 1;
                rc.silentCount = i2;
                // A third quiet level in a row ends the run: loudCount and the start time go back
                // to zero, so eight new loud levels are needed.
                if (i2 > 2) {
                    rc.loudCount = 0;
                    rc.speechStartMs = 0L;
                }
            }
        }
    
        // The scheduled flag stops a second post while one is still pending; this runs after the
        // level handling and is separate from it.
        if (owner.state == SpeechSession.RecorderState.RECORDING && !owner.scheduled) {
            owner.scheduled = true;
            owner.handler.postDelayed(owner.drainRunnable, 100L);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Plays queued audio on whichever thread runs it: each pass takes the head of the shared
 * TranslationAudioPlayback queue, passes it to the optional listener, records its level and time,
 * writes it to the track and lowers pendingBytes. The loop runs while the running flag is set and
 * the thread is not interrupted, and every exit path, including the early one without a track,
 * clears that flag.
 */
package ai.session;

import android.media.AudioTrack;
import android.os.SystemClock;

import com.selbedex.crabapple.ai.TranslationAudioPlayback;

import java.util.ArrayDeque;

public final class AudioPlaybackLoop implements Runnable {
    @Override
    public final void run() {
        float f;
        AudioTrack audioTrackLocal = TranslationAudioPlayback.track;
        if (audioTrackLocal == null) {
            TranslationAudioPlayback.running.set(false);
            return;
        }
        try {
            while (TranslationAudioPlayback.running.get() && !Thread.currentThread().isInterrupted()) {
                ArrayDeque arrayDeque = TranslationAudioPlayback.queue;
                byte[] chunk;
                synchronized (arrayDeque) {
                    // The lock covers only the removal, not the listener call or the write that
                    // follow.
                    chunk = arrayDeque.isEmpty() ? null : (byte[]) arrayDeque.removeFirst();
                }
                if (chunk == null) {
                    // An interrupt during this 5 ms idle sleep ends the loop through the catch.
                    Thread.sleep(5L);
                } else {
                    kotlin.jvm.functions.Function1 listener = TranslationAudioPlayback.listener;
                    if (listener != null) {
                        listener.invoke(chunk);
                    }
                    // RMS level of the 16-bit little-endian samples, scaled to 0..1
                    if (chunk.length >= 2) {
                        double sum = 0.0;
                        int count = 0;
                        for (int i = 0; i + 1 < chunk.length; i += 2) {
                            // The high byte is a signed Java byte, so the shift sign-extends it,
                            // while the low byte is masked to 0..255: bytes 0x34, 0x12 give 4660
                            // and bytes 0x00, 0x80 give -32768.
                            int sample = ((chunk[i + 1] << 8) | (chunk[i] & 255));
                            if (sample > 32767) {
                                sample -= 65536;
                            }
                            double d = sample;
                            sum += d * d;
                            count++;
                        }
                        if (count != 0) {
                            // Example: every sample at plus or minus 16384 gives a level of 0.5.
                            f = kotlin.ranges.RangesKt.coerceIn((float) Math.sqrt(sum / count) / 32768.0f, 0.0f, 1.0f);
                        } else {
                            f = 0.0f;
                        }
                    } else {
                        f = 0.0f;
                    }
                    TranslationAudioPlayback.level = f;
                    TranslationAudioPlayback.lastChunkTimeMillis = SystemClock.elapsedRealtime();
                    TranslationAudioPlayback playback = TranslationAudioPlayback.INSTANCE;
                    TranslationAudioPlayback.writeChunk(audioTrackLocal, chunk);
                    synchronized (TranslationAudioPlayback.queue) {
                        int pending = TranslationAudioPlayback.pendingBytes - chunk.length;
                        // The write comes first, so pendingBytes counts a chunk until it is
                        // written; clamping keeps the counter at zero or above.
                        TranslationAudioPlayback.pendingBytes = pending >= 0 ? pending : 0;
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    }
                }
            }
        } catch (InterruptedException e) {
        } finally {
            TranslationAudioPlayback.running.set(false);
        }
    }
}

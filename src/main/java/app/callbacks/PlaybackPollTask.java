/*
 * Self-rescheduling poll that drives the note-detail progress display while isPlaying is set and
 * userSeeking is not. Once either condition fails, it posts nothing more and the loop ends.
 * Without audio, it advances the position 200 ms per tick up to durationMs. With a player, it
 * copies the player's position, clamped at 0.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.google.android.exoplayer2.Player;

/** Runnable that polls ExoPlayer position and updates the progress UI. */
public final class PlaybackPollTask implements Runnable {
    public final AiNoteDetailFragment fragment;
    public PlaybackPollTask(AiNoteDetailFragment f) { this.fragment = f; }
    @Override public final void run() {
        AiNoteDetailFragment a = fragment;
        if (a.isPlaying && !a.userSeeking) {
            if (a.audioUnavailable) {
                // 无音频时用计时模拟
                a.playRequested = false;
                // Example: at 9,900 of 10,000 ms, the next tick gives min(10,100, 10,000) =
                // 10,000, and playback resets.
                a.playbackPositionMs = Math.min(a.playbackPositionMs + 200L, a.durationMs);
                a.updateProgressUi();
                if (a.playbackPositionMs >= a.durationMs) {
                    AiNoteDetailFragment.resetPlayback(a);
                    return;
                }
                a.mainHandler.postDelayed(this, 200L);
                return;
            }
            Player player = a.player;
            if (player == null) {
                // A missing player keeps the loop alive, retrying every 200 ms until one is set.
                a.mainHandler.postDelayed(this, 200L);
                return;
            }
            long pos = player.getCurrentPosition();
            pos = pos < 0 ? 0 : pos;
            // With durationMs 60,000 and a position of 59,600, a fresh play request is within 500
            // ms of the end, so playback restarts from 0 and is rechecked after 50 ms.
            if (a.playRequested && a.durationMs > 0 && pos >= a.durationMs - 500L) {
                // 刚请求播放且已接近末尾时，从头开始播放
                player.seekTo(0);
                a.playbackPositionMs = 0;
                a.updateProgressUi();
                a.mainHandler.postDelayed(this, 50L);
                return;
            }
            a.playRequested = false;
            a.playbackPositionMs = pos;
            a.updateProgressUi();
            // Requiring durationMs ≥ 1 keeps a zero duration from resetting playback at position
            // 0.
            if (a.durationMs >= 1L && a.playbackPositionMs >= a.durationMs) {
                // 播放到末尾后复位
                AiNoteDetailFragment.resetPlayback(a);
                return;
            }
            a.mainHandler.postDelayed(this, 200);
        }
    }
}

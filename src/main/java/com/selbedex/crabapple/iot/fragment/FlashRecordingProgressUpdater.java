/*
 * Self-rescheduling progress tick for recording playback. Every 100 ms while the fragment is
 * playing and not seeking, it reads the player position, updates both seek bars, calls
 * updateProgressUi and checks for the end of playback. Once playing stops or seeking starts, the
 * tick does not repost itself and the loop ends.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.ranges.RangesKt;

import android.media.MediaPlayer;

public final class FlashRecordingProgressUpdater implements Runnable {
    public final FlashRecordingDetailFragment fragment;

    public FlashRecordingProgressUpdater(FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void run() {
        FlashRecordingDetailFragment flashRecordingDetailFragment = this.fragment;
        if (flashRecordingDetailFragment.isPlaying && !flashRecordingDetailFragment.isSeeking) {
            MediaPlayer mediaPlayer = flashRecordingDetailFragment.mediaPlayer;
            if (mediaPlayer != null) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                flashRecordingDetailFragment.currentPosition = currentPosition;
                int duration = flashRecordingDetailFragment.duration;
                // A zero or negative duration leaves both bars untouched.
                if (duration > 0) {
                    // The waveform bar works in per mille and the seek bar in percent. For
                    // example, position 45000 of duration 90000 gives 500 and 50, each clamped to
                    // 0..1000 and 0..100.
                    flashRecordingDetailFragment.getBinding().waveformSeekBar.setProgress(RangesKt.coerceIn((int) ((double) currentPosition / duration * 1000), 0.0f, 1000.0f));
                    int percent = (int) ((double) flashRecordingDetailFragment.currentPosition / flashRecordingDetailFragment.duration * 100);
                    flashRecordingDetailFragment.getBinding().seekBar.setProgress(RangesKt.coerceIn(percent, 0, 100));
                }
                flashRecordingDetailFragment.updateProgressUi();
                // The end is reached once the duration is at least 1 and the position has reached
                // it.
                if (1 <= flashRecordingDetailFragment.duration && flashRecordingDetailFragment.duration <= flashRecordingDetailFragment.currentPosition) {
                    flashRecordingDetailFragment.onPlaybackFinished();
                }
            }
            // The tick is reposted even when the player is null.
            flashRecordingDetailFragment.handler.postDelayed(this, 100L);
        }
    }
}

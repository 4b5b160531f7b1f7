/*
 * Counterpart of FlashRecordingSeekListener for the waveform bar. A user drag stops progress
 * updates, turns the waveform value into a playback position, seeks the player and moves the
 * percentage SeekBar to match.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.media.MediaPlayer;

import com.selbedex.crabapple.databinding.FragmentFlashRecordingDetailBinding;
import com.masoudss.lib.SeekBarOnProgressChanged;
import com.masoudss.lib.WaveformSeekBar;

public final class FlashWaveformSeekListener implements SeekBarOnProgressChanged {
    public final FlashRecordingDetailFragment fragment;
    public final WaveformSeekBar waveformBar;

    public FlashWaveformSeekListener(FlashRecordingDetailFragment flashRecordingDetailFragment, WaveformSeekBar waveformSeekBar) {
        this.fragment = flashRecordingDetailFragment;
        this.waveformBar = waveformSeekBar;
    }

    @Override
    public final void onProgressChanged(WaveformSeekBar waveformSeekBar, float f, boolean fromUser) {
        Intrinsics.checkNotNullParameter(waveformSeekBar, "waveformSeekBar");
        if (fromUser) {
            FlashRecordingDetailFragment fragment = this.fragment;
            fragment.isSeeking = true;
            fragment.stopProgressUpdates();
            // Scaled by the bar's own maximum: with a max of 1000, f of 500 and a duration of
            // 60000, the position is 30000.
            int progress = (int) ((f / this.waveformBar.getMaxProgress()) * ((float) fragment.duration));
            fragment.currentPosition = progress;
            MediaPlayer mediaPlayer = fragment.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
            int duration = fragment.duration;
            // Skipped when duration is zero or less, so no percentage is derived without a known
            // length. Otherwise 30000 of 60000 gives 50, clamped to 0 to 100.
            if (duration > 0) {
                int i = (int) ((double) fragment.currentPosition / duration * 100);
                ((FragmentFlashRecordingDetailBinding) fragment.getBinding()).seekBar.setProgress(RangesKt.coerceIn(i, 0, 100));
            }
            fragment.updateProgressUi();
        }
    }
}

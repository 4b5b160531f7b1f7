/*
 * Keeps playback and both progress bars in step while the user drags the percentage SeekBar.
 * During a drag it sets isSeeking, stops the periodic updater, maps the bar value to a position,
 * seeks the player and mirrors the position on the waveform bar. Releasing the bar clears
 * isSeeking and, if playback is running, posts a fresh FlashRecordingProgressUpdater on the
 * fragment's handler.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.ranges.RangesKt;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.selbedex.crabapple.databinding.FragmentFlashRecordingDetailBinding;

public final class FlashRecordingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FlashRecordingDetailFragment fragment;

    public FlashRecordingSeekListener(FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Changes made by code, such as the updater moving the bar, are ignored, so they never
        // seek the player back.
        if (fromUser) {
            FlashRecordingDetailFragment fragment = this.fragment;
            fragment.isSeeking = true;
            fragment.stopProgressUpdates();
            double fraction = i / 100.0;
            // The bar runs from 0 to 100. With a duration of 60000 and i of 25, fraction is 0.25
            // and the position is 15000.
            int progress = (int) (fragment.duration * fraction);
            fragment.currentPosition = progress;
            MediaPlayer mediaPlayer = fragment.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
            // The same fraction on the waveform's 0 to 1000 scale, so 0.25 gives 250; coerceIn
            // keeps the value within that range.
            float waveformProgress = (int) (fraction * 1000);
            ((FragmentFlashRecordingDetailBinding) fragment.getBinding()).waveformSeekBar.setProgress(RangesKt.coerceIn(waveformProgress, 0.0f, 1000.0f));
            fragment.updateProgressUi();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        FlashRecordingDetailFragment fragment = this.fragment;
        fragment.isSeeking = true;
        fragment.stopProgressUpdates();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        FlashRecordingDetailFragment fragment = this.fragment;
        fragment.isSeeking = false;
        if (fragment.isPlaying) {
            // Stopping first leaves the one stored in progressUpdater as the only updater posted
            // from here.
            fragment.stopProgressUpdates();
            FlashRecordingProgressUpdater flashRecordingProgressUpdater = new FlashRecordingProgressUpdater(fragment);
            fragment.progressUpdater = flashRecordingProgressUpdater;
            fragment.handler.post(flashRecordingProgressUpdater);
        }
    }
}

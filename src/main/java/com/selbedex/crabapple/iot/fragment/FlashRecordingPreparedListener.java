/*
 * Once the player is prepared, this records that fact and the duration on the fragment, builds the
 * waveform and sets the range of both seek controls.
 */
package com.selbedex.crabapple.iot.fragment;

import android.media.MediaPlayer;

import com.selbedex.crabapple.databinding.FragmentFlashRecordingDetailBinding;

public final class FlashRecordingPreparedListener implements MediaPlayer.OnPreparedListener {
    public final FlashRecordingDetailFragment fragment;
    public final MediaPlayer player;

    public FlashRecordingPreparedListener(FlashRecordingDetailFragment fragment, MediaPlayer player) {
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Everything is skipped if the fragment is no longer added, so a late callback does not
        // touch its views.
        if (this.fragment.isAdded()) {
            this.fragment.isPrepared = true;
            // This uses the player given at construction, not the callback argument. MediaPlayer
            // reports the duration in milliseconds.
            this.fragment.duration = this.player.getDuration();
            // Afterwards the two controls use different scales: 0 to 1000 for the waveform and 0
            // to 100 for the seek bar.
            this.fragment.setupWaveform();
            ((FragmentFlashRecordingDetailBinding) this.fragment.getBinding()).waveformSeekBar.setMaxProgress(1000.0f);
            ((FragmentFlashRecordingDetailBinding) this.fragment.getBinding()).seekBar.setMax(100);
        }
    }
}

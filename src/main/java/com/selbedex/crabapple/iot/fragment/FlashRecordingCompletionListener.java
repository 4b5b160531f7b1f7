/*
 * When the media player reaches the end of a flash recording, this calls the fragment's
 * resetPlayback.
 */
package com.selbedex.crabapple.iot.fragment;

import android.media.MediaPlayer;

public final class FlashRecordingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FlashRecordingDetailFragment fragment;

    public FlashRecordingCompletionListener(FlashRecordingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.resetPlayback();
    }
}

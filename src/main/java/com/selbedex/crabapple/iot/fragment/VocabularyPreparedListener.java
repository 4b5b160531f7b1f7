/*
 * Starts playing a vocabulary recording as soon as the player is prepared and marks the fragment
 * as playing.
 */
package com.selbedex.crabapple.iot.fragment;

import android.media.MediaPlayer;

public final class VocabularyPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VocabularyFragment fragment;

    public VocabularyPreparedListener(VocabularyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // It starts the player passed to the callback, so it works for whichever player the
        // listener is attached to.
        mediaPlayer.start();
        this.fragment.isPlaying = true;
    }
}

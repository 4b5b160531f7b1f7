/*
 * Restarts the current recording from its beginning when the replay control fires, resetting both
 * the fragment's stored position and the player.
 */
package com.selbedex.crabapple.iot.fragment;

import android.media.MediaPlayer;
import android.widget.Button;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReplayConsumer<T> implements Consumer {
    public final /* synthetic */ Object view;
    public final /* synthetic */ FlashRecordingDetailFragment fragment;

    public ReplayConsumer(Button button, FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.view = button;
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(unit, "it");
        FlashRecordingDetailFragment fragment = this.fragment;
        // The reset happens first, so either branch below sees position 0 even when no player
        // exists.
        fragment.currentPosition = 0;
        MediaPlayer mediaPlayer = fragment.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        // A player that is not running is started from the reset position, while one already
        // playing goes through playFromStart.
        if (!fragment.isPlaying) {
            fragment.startPlayback();
        } else {
            fragment.playFromStart();
        }
    }
}

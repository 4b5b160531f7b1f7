/*
 * Toggles playback on the recording detail screen: the fragment's isPlaying flag picks pause while
 * audio runs and start otherwise, so one control serves both actions.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.Button;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PlayToggleConsumer<T> implements Consumer<Unit> {
    public final /* synthetic */ Object view;
    public final /* synthetic */ FlashRecordingDetailFragment fragment;

    public PlayToggleConsumer(Button button, FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.view = button;
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        FlashRecordingDetailFragment fragment = this.fragment;
        // The choice rests on the flag, not on querying the player.
        if (fragment.isPlaying) {
            fragment.pausePlayback();
        } else {
            fragment.startPlayback();
        }
    }
}

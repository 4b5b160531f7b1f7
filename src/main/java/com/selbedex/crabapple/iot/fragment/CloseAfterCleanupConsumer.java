/*
 * Handles the close control on the recording detail screen: it pauses playback, cancels and clears
 * the countdown job, releases the player, removes every pending handler callback and message, and
 * only then asks the activity to go back.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.ImageView;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class CloseAfterCleanupConsumer<T> implements Consumer<Unit> {
    public final /* synthetic */ Object view;
    public final /* synthetic */ FlashRecordingDetailFragment fragment;

    public CloseAfterCleanupConsumer(ImageView imageView, FlashRecordingDetailFragment flashRecordingDetailFragment) {
        this.view = imageView;
        this.fragment = flashRecordingDetailFragment;
    }

    @Override
    public final void accept(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        FlashRecordingDetailFragment fragment = this.fragment;
        fragment.pausePlayback();
        Job job = fragment.countdownJob;
        if (job != null) {
            job.cancel(null);
        }
        fragment.countdownJob = null;
        fragment.releasePlayer();
        fragment.handler.removeCallbacksAndMessages(null);
        // Navigation comes last, so the player and timers are already stopped before the fragment
        // leaves.
        fragment.requireActivity().onBackPressed();
    }
}

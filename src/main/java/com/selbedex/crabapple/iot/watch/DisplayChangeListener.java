package com.selbedex.crabapple.iot.watch;

import android.view.Display;

import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * target is a VideoFrameReleaseHelper for display changes and a Function1 for accept. Any other type
 * fails the cast.
 */
public final class DisplayChangeListener implements Consumer {
    // (The R8-merged ExoPlayer VideoFrameReleaseHelper.DisplayHelper.Listener body, which calls the library's own
    // internals, is not kept; the library runs its own copy.)
    public final Object target;

    public DisplayChangeListener(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForDisplayChangeListener((Function1) this.target, value);
    }
}

package com.selbedex.crabapple.iot.watch;

import android.view.Display;

import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * target is a VideoFrameReleaseHelper for display changes and a Function1 for accept. Any other type
 * fails the cast.
 */
public final class DisplayChangeListener implements Consumer, VideoFrameReleaseHelper.DisplayHelper.Listener {
    public final Object target;

    public DisplayChangeListener(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        // The new display is passed on together with the stored helper.
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForDisplayChangeListener((Function1) this.target, value);
    }
}

package com.selbedex.crabapple.iot.watch;

import android.view.Display;

import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

import rc.d_2;

/**
 * target is a VideoFrameReleaseHelper for display changes and a de.l_2 for accept. Any other type
 * fails the cast.
 */
public final class DisplayChangeListener implements d_2, VideoFrameReleaseHelper.DisplayHelper.Listener {
    public final Object target;

    public DisplayChangeListener(Object target) {
        this.target = target;
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        // The new display is passed on together with the stored helper.
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        WatchSdkManager.invokeForDisplayChangeListener((de.l_2) this.target, value);
    }
}

package com.selbedex.crabapple.iot.watch;

import android.graphics.SurfaceTexture;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import java.util.List;

public final class SwitchingRunnable implements Runnable {
    public final int switchId;
    public final Object target;
    public final Object payload;

    public SwitchingRunnable(Object target, int switchId, Object payload) {
        this.switchId = switchId;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.switchId;
        Object payloadValue = this.payload;
        Object targetValue = this.target;
        // Case 0 dispatches sync data. Every other id, not only 1, takes the
        // SphericalGLSurfaceView path.
        switch (id) {
            case 0:
                // For case 0, target must be a WatchSyncDataCallback and payload a List.
                WatchSdkManager.dispatchForSwitchingRunnable((WatchSyncDataCallback) targetValue, (List) payloadValue);
                break;
            default:
                // (The R8-merged ExoPlayer SphericalGLSurfaceView body, which calls the library's own
                // internals, is not kept; the library runs its own copy.)
                break;
        }
    }
}

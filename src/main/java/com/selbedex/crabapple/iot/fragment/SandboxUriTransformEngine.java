/*
 * Implements three callback interfaces in one class: it copies a picked file's URI into the app
 * sandbox for the picture selector, and gives ExoPlayer a track-invalidation hook and a DRM
 * session release.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public final class SandboxUriTransformEngine implements UriToFileTransformEngine, DrmSessionManager.DrmSessionReference,
        TrackSelector.InvalidationListener {
    /**
     * A null first argument makes the StringBuilder constructor throw, while a null second
     * argument is appended as the text "null".
     */
    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        // dropped: R8-merged library lambda (DownloadHelper's empty invalidation listener), internals not public
    }

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        // With no callback nothing is copied, because the result would have nowhere to go.
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }

    @Override
    public void release() {
        // Release is handed to the library's empty session reference, so this object frees nothing
        // of its own.
        DrmSessionManager.DrmSessionReference.EMPTY.release();
    }
}

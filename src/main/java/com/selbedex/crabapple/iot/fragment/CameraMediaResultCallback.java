/*
 * Receives the media list chosen or captured through the picture selector and hands it to the
 * watch face edit fragment.
 */
package com.selbedex.crabapple.iot.fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public final class CameraMediaResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final CustomWatchFaceEditFragment fragment;

    public CameraMediaResultCallback(CustomWatchFaceEditFragment customWatchFaceEditFragment) {
        this.fragment = customWatchFaceEditFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        this.fragment.onMediaSelected(result);
    }
}

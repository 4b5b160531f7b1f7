/*
 * Passes the picker's chosen media list to the watch-face edit fragment.
 */
package com.selbedex.crabapple.iot.fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public final class ImagePickResultListener implements OnResultCallbackListener<LocalMedia> {
    public final CustomWatchFaceEditFragment fragment;

    public ImagePickResultListener(CustomWatchFaceEditFragment customWatchFaceEditFragment) {
        this.fragment = customWatchFaceEditFragment;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> result) {
        // The list is passed unchanged; any empty-list handling belongs to onMediaSelected.
        this.fragment.onMediaSelected(result);
    }

    /**
     * Cancelling the picker does nothing.
     */
    @Override
    public final void onCancel() {
    }
}

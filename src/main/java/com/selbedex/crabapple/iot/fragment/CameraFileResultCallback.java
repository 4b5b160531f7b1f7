/*
 * Bridges compression results to a key-value result listener. Each outcome reports the source path
 * as the key, with the compressed file's absolute path on success or null on error.
 */
package com.selbedex.crabapple.iot.fragment;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import top.zibin.luban.OnNewCompressListener;

import java.io.File;

public final class CameraFileResultCallback implements OnNewCompressListener {
    public final OnKeyValueResultCallbackListener listener;

    public CameraFileResultCallback(OnKeyValueResultCallbackListener onKeyValueResultCallbackListener) {
        this.listener = onKeyValueResultCallbackListener;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String source, File file) {
        OnKeyValueResultCallbackListener onKeyValueResultCallbackListener = this.listener;
        // With a null listener the result is dropped.
        if (onKeyValueResultCallbackListener != null) {
            // A null file also reports a null path, the same value the error path sends, so the
            // listener cannot tell these two cases apart.
            onKeyValueResultCallbackListener.onCallback(source, file != null ? file.getAbsolutePath() : null);
        }
    }

    @Override
    public final void onError(String source, Throwable e) {
        OnKeyValueResultCallbackListener onKeyValueResultCallbackListener = this.listener;
        if (onKeyValueResultCallbackListener != null) {
            onKeyValueResultCallbackListener.onCallback(source, (String) null);
        }
    }
}

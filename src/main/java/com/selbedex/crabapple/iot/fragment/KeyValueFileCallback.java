/*
 * Adapts Luban's compression callbacks to the picker's key/value result listener. The listener
 * gets the compressed file's absolute path on success and null on error.
 */
package com.selbedex.crabapple.iot.fragment;

import top.zibin.luban.OnNewCompressListener;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;

public final class KeyValueFileCallback implements OnNewCompressListener {
    public final OnKeyValueResultCallbackListener listener;

    public KeyValueFileCallback(OnKeyValueResultCallbackListener onKeyValueResultCallbackListener) {
        this.listener = onKeyValueResultCallbackListener;
    }

    @Override
    public final void onSuccess(String key, File file) {
        OnKeyValueResultCallbackListener onKeyValueResultCallbackListener = this.listener;
        if (onKeyValueResultCallbackListener != null) {
            // A null file is reported as a null path instead of throwing.
            onKeyValueResultCallbackListener.onCallback(key, file != null ? file.getAbsolutePath() : null);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(String key, Throwable e) {
        OnKeyValueResultCallbackListener onKeyValueResultCallbackListener = this.listener;
        if (onKeyValueResultCallbackListener != null) {
            // Errors also call back, with a null value, so the picker still gets a result for that
            // key. A null listener makes both paths do nothing.
            onKeyValueResultCallbackListener.onCallback(key, null);
        }
    }
}

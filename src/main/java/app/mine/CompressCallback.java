package app.mine;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import compress.FileCallback;

public final class CompressCallback implements FileCallback {
    public final OnKeyValueResultCallbackListener listener;

    public CompressCallback(OnKeyValueResultCallbackListener onKeyValueResultCallbackListener2) {
        this.listener = onKeyValueResultCallbackListener2;
    }

    @Override public final void onStart() {
    }

    /**
     * The source key is passed back with the output's absolute path, or with null when no file is
     * returned.
     */
    @Override public final void onSuccess(java.io.File file, String str) {
        OnKeyValueResultCallbackListener onKeyValueResultCallbackListener2 = this.listener;
        if (onKeyValueResultCallbackListener2 != null) {
            onKeyValueResultCallbackListener2.onCallback(str, file != null ? file.getAbsolutePath() : null);
        }
    }

    /**
     * Failure reports the key with a null path. A null listener drops both outcomes.
     */
    @Override public final void onError(String str) {
        OnKeyValueResultCallbackListener onKeyValueResultCallbackListener2 = this.listener;
        if (onKeyValueResultCallbackListener2 != null) {
            onKeyValueResultCallbackListener2.onCallback(str, null);
        }
    }
}

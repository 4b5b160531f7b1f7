package app.mine;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import top.zibin.luban.OnNewCompressListener;

public final class CompressCallback implements OnNewCompressListener {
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
    @Override public final void onSuccess(String str, java.io.File file) {
        OnKeyValueResultCallbackListener onKeyValueResultCallbackListener2 = this.listener;
        if (onKeyValueResultCallbackListener2 != null) {
            onKeyValueResultCallbackListener2.onCallback(str, file != null ? file.getAbsolutePath() : null);
        }
    }

    /**
     * Failure reports the key with a null path. A null listener drops both outcomes.
     */
    @Override public final void onError(String str, Throwable e) {
        OnKeyValueResultCallbackListener onKeyValueResultCallbackListener2 = this.listener;
        if (onKeyValueResultCallbackListener2 != null) {
            onKeyValueResultCallbackListener2.onCallback(str, null);
        }
    }
}

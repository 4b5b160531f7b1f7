/*
 * Adapts Luban's compress listener to a PictureSelector key-value callback. On success the result
 * is keyed by the source and carries the compressed file's absolute path; on error it carries
 * null. A null listener drops both outcomes, and onStart does nothing.
 */
package app.mine;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import top.zibin.luban.OnNewCompressListener;

public final class CompressCallback implements OnNewCompressListener {
    public final OnKeyValueResultCallbackListener listener;

    public CompressCallback(OnKeyValueResultCallbackListener callbackListener) {
        this.listener = callbackListener;
    }

    @Override public final void onStart() {
    }

    @Override public final void onSuccess(String source, java.io.File file) {
        OnKeyValueResultCallbackListener callbackListener = this.listener;
        if (callbackListener != null) {
            // A null file yields a null value, the same as an error.
            callbackListener.onCallback(source, file != null ? file.getAbsolutePath() : null);
        }
    }

    @Override public final void onError(String source, Throwable e) {
        OnKeyValueResultCallbackListener callbackListener = this.listener;
        if (callbackListener != null) {
            callbackListener.onCallback(source, null);
        }
    }
}

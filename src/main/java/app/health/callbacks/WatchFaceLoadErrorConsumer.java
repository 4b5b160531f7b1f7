/*
 * An RxJava error consumer that reports a failed online watch-face load to a ResultCallback, using
 * code -1 and the throwable's message.
 */
package app.health.callbacks;

import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.login.network.ResultCallback;

/** Converts an online load error to {@link ResultCallback}. */
public final class WatchFaceLoadErrorConsumer<T> implements Consumer<T> {
    public final ResultCallback<List<WatchFaceOnlineOneInfo>> callback;

    public WatchFaceLoadErrorConsumer(ResultCallback watchFaceLoadListener) {
        this.callback = (ResultCallback<List<WatchFaceOnlineOneInfo>>) watchFaceLoadListener;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(T t) {
        // Items are expected to be Throwables. Anything else fails this cast with a
        // ClassCastException.
        Throwable v = (Throwable) t;
        String message = v.getMessage();
        // A null message is replaced with an empty string, so the callback never receives null
        // text.
        if (message == null) {
            message = "";
        }
        this.callback.onError(-1, message);
    }
}

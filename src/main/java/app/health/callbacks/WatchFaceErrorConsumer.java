/*
 * Reports a failed watch-face download to the ResultCallback with code -1.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class WatchFaceErrorConsumer<T> implements Consumer<Throwable> {
    public final ResultCallback<File> callback;

    public WatchFaceErrorConsumer(ResultCallback<File> callback) {
        this.callback = callback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String message = it.getMessage();
        // A Throwable without a message is reported with a fixed download-failed text, the same
        // text WatchFaceDownloadFunction throws on a non-zero code.
        if (message == null) {
            message = "下载表盘失败";
        }
        this.callback.onError(-1, message);
    }
}

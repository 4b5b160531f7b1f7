/*
 * Delivers the downloaded or already cached watch-face File to the ResultCallback as a success,
 * after a null check that throws on a null File.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class WatchFaceFileConsumer<T> implements Consumer<File> {
    public final ResultCallback<File> callback;

    public WatchFaceFileConsumer(ResultCallback<File> callback) {
        this.callback = callback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(File it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.onSuccess(it);
    }
}

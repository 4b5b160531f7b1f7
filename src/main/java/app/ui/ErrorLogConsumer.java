/*
 * RxJava error handler that prints the received Throwable's stack trace. It holds no state, so the
 * one shared INSTANCE can serve many subscriptions.
 */
package app.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "");
        th.printStackTrace();
    }
}

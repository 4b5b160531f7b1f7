/*
 * A shared, stateless onError handler for RxJava subscriptions; it reads the throwable's message
 * and otherwise ignores the error.
 */
package app.device.sdk;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Throwable th) {
        Throwable th2 = th;
        th2.getMessage();
    }
}

package app.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        ee.n_2.g(th, "");
        th.printStackTrace();
    }
}

package app.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class StackTraceConsumer<T> implements Consumer {
    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        ee.n_2.g(th, "");
        th.printStackTrace();
    }
}

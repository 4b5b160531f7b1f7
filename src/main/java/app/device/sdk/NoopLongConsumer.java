/*
 * A shared onNext handler for the day pipeline; it unboxes each emitted value as a number and
 * discards it.
 */
package app.device.sdk;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoopLongConsumer<T> implements Consumer {

    public static final NoopLongConsumer INSTANCE = new NoopLongConsumer<>();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        ((Number) obj).longValue();
    }
}

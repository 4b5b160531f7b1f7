/*
 * An RxJava Consumer that does nothing with its value. The shared raw INSTANCE can serve any type,
 * such as an error hook that swallows errors.
 */
package app.health.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

/** No-op error hook. */
public final class IgnoreErrorConsumer<T> implements Consumer<T> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(T t) {
    }
}

/*
 * Accepts any item and does nothing with it; a single shared object is kept in instance.
 */
package app.devicesync;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoopEntityConsumer<T> implements Consumer {
    public static final NoopEntityConsumer instance = new NoopEntityConsumer();

    @Override
    public final void accept(Object it) {
    }
}

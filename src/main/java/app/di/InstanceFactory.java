/*
 * Provider and Lazy over one fixed value; create refuses null with a NullPointerException, while
 * the constructor stores whatever it is given.
 */
package app.di;

import dagger.Lazy;

public final class InstanceFactory<T> implements InstanceProvider<T>, Lazy<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = (T) instance;
    }

    public static InstanceFactory create(Object value) {
        if (value == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory(value);
    }

    @Override
    public final T get() {
        return this.instance;
    }
}

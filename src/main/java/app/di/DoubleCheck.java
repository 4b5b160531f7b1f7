/*
 * Memoizing Provider: the first get runs the wrapped factory under a lock, and every later get
 * returns that one result without locking.
 */
package app.di;

import javax.inject.Provider;

import dagger.Lazy;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> factory;

    public DoubleCheck(Provider<T> delegate) {
        this.factory = delegate;
    }

    public static Provider provider(InstanceProvider delegate) {
        // Returns an existing DoubleCheck unchanged, so a provider is not wrapped twice.
        return (Object) delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
    }

    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have finished the factory
                // while this one waited.
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.factory.get();
                    Object current = this.instance;
                    // The factory can re-enter get on the same thread, since the monitor is
                    // reentrant; if that nested call already stored a different object, two
                    // instances would exist, so it fails.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    this.factory = null;
                }
            }
        }
        return (T) result;
    }
}

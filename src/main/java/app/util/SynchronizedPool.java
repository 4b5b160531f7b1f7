package app.util;

import androidx.core.util.Pools;

/**
 * Pools.SimplePool whose acquire and release each run under one private lock, serializing pool
 * access from multiple threads for up to maxPoolSize pooled objects.
 */
public final class SynchronizedPool<T> extends Pools.SimplePool<T> {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    @Override
    public final T acquire() {
        T t;
        synchronized (this.lock) {
            t = super.acquire();
        }
        return t;
    }

    @Override
    public final boolean release(T instance) {
        boolean release;
        synchronized (this.lock) {
            release = super.release(instance);
        }
        return release;
    }
}

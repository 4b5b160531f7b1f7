package app.util;

import pool.ObjectPool;

public final class SynchronizedPool<T> extends ObjectPool {
    public final Object lock;

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 1);
        this.lock = new Object();
    }

    @Override
    public final T acquire() {
        T t;
        // All pool access goes through this one lock, so acquire and release calls from different
        // threads never overlap.
        synchronized (this.lock) {
            t = (T) super.acquire();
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

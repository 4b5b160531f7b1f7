package login.register;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.x_2;

import intrinsics.n_2;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each value set through k() to observers only once.
public final class SingleLiveEvent<T> extends x_2<T> {
    /**
     * One flag serves all observers: the first observer to receive a value consumes it, so the
     * others never see that value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        n_2.g(owner, "owner");
        n_2.g(observer, "observer");
        OnceObserverInvoker onceObserverInvoker = new OnceObserverInvoker(this, observer);
        super.e(owner, new ObserverWrapper(onceObserverInvoker));
    }

    @Override
    public final void k(T value) {
        // Raised before super.k, so the value is already marked pending when observers run.
        this.pending.set(true);
        super.k(value);
    }
}

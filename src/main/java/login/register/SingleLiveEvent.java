package login.register;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

// Delivers each value set through setValue() to observers only once.
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * One flag serves all observers: the first observer to receive a value consumes it, so the
     * others never see that value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        OnceObserverInvoker onceObserverInvoker = new OnceObserverInvoker(this, observer);
        super.observe(owner, new ObserverWrapper(onceObserverInvoker));
    }

    @Override
    public final void setValue(T value) {
        // Raised before super.setValue, so the value is already marked pending when observers run.
        this.pending.set(true);
        super.setValue(value);
    }
}

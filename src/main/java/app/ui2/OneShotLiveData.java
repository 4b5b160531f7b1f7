/*
 * LiveData that wraps each observer in a OneShotObserver inside an ObserverDelegate, so setValue
 * raises a pending flag and the first delivery clears it.
 */
package app.ui2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

// Each value set here is handed to observers at most once.
public final class OneShotLiveData<T> extends LiveData<T> {
    /**
     * One flag for all observers, so with several observers only the first dispatched receives
     * each value.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override // androidx.lifecycle.LiveData
    public final void setValue(T t) {
        this.pending.set(true);
        super.setValue(t);
    }

    @Override // androidx.lifecycle.LiveData
    public void postValue(T t) {
        // LiveData later applies a posted value through setValue on the main thread, which raises
        // pending.
        super.postValue(t);
    }

    @Override // androidx.lifecycle.LiveData
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        OneShotObserver oneShotObserver = new OneShotObserver(this, observer);
        super.observe(owner, new ObserverDelegate(oneShotObserver));
    }
}

/*
 * Function called by LiveData through ObserverDelegate; it passes a value to the wrapped observer
 * only while the owning OneShotLiveData's pending flag is set.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class OneShotObserver extends Lambda implements Function1 {
    public final OneShotLiveData liveData;
    public final Observer observer;

    public OneShotObserver(OneShotLiveData oneShotLiveData, Observer observer) {
        super(1);
        this.liveData = oneShotLiveData;
        this.observer = observer;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Only the first delivery after a setValue reaches the observer.
        if (this.liveData.pending.compareAndSet(true, false)) {
            this.observer.onChanged(obj);
        }
        return Unit.INSTANCE;
    }
}

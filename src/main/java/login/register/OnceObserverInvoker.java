/*
 * SingleLiveEvent wraps this function around each observer; it forwards a value only while that
 * value is still marked pending.
 */
package login.register;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnceObserverInvoker extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SingleLiveEvent liveEvent;
    public final Observer observer;

    public OnceObserverInvoker(SingleLiveEvent liveEvent, Observer observer) {
        super(1);
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public final Unit invoke(Object obj) {
        // compareAndSet clears the flag atomically, so after one setValue only the first wrapped
        // observer to run gets the value; other observers and later redeliveries are skipped.
        if (this.liveEvent.pending.compareAndSet(true, false)) {
            this.observer.onChanged(obj);
        }
        return Unit.INSTANCE;
    }
}

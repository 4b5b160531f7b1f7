package login.register;

import androidx.lifecycle.Observer;

import de.l_2;

import intrinsics.o_2;

import app.cast.s_2;

public final class OnceObserverInvoker extends o_2 implements l_2 {
    public final SingleLiveEvent liveEvent;
    public final Observer observer;

    public OnceObserverInvoker(SingleLiveEvent liveEvent, Observer observer) {
        super(1);
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj) {
        // compareAndSet consumes the flag atomically, so each value reaches at most one call even
        // if it is delivered repeatedly.
        if (this.liveEvent.pending.compareAndSet(true, false)) {
            this.observer.onChanged(obj);
        }
        return s_2.a;
    }
}

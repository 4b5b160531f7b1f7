package login.register;

import androidx.lifecycle.Observer;

import de.l_2;

import intrinsics.i_2;
import intrinsics.n_2;

import app.cast.a_2;

// Adapts a function to an Observer; equality follows the wrapped function.
public final class ObserverWrapper implements Observer, i_2 {
    public final l_2 function;

    public ObserverWrapper(OnceObserverInvoker onceObserverInvoker) {
        this.function = onceObserverInvoker;
    }

    @Override
    public final a_2<?> a() {
        return this.function;
    }

    /**
     * Equal to any Observer whose a() returns an equal function, so two wrappers around the same
     * function compare equal.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof i_2)) {
            return n_2.b(this.function, ((i_2) obj).a());
        }
        return false;
    }

    public final int hashCode() {
        // Uses the same basis as equals, which keeps the two consistent.
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}

package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

/**
 * Wraps a function as a LiveData Observer. Only an object that is both an Observer and an ee.i_2
 * can compare equal; hashCode uses the wrapped function alone.
 */
public final class ObserverWrapper implements Observer, ee.i_2 {
    public final de.l_2 function;

    public ObserverWrapper(de.l_2 function1) {
        this.function = function1;
    }

    @Override
    public final pd.a_2<?> a() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Observer) {
            if (!(obj instanceof ee.i_2)) {
                return false;
            }
            return ee.n_2.b(this.function, ((ee.i_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}

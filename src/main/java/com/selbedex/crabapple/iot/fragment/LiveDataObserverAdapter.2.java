package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

import java.util.Objects;

/**
 * Passes each LiveData value straight to the wrapped function.
 */
public final class LiveDataObserverAdapter implements Observer, ee.i_2 {
    public final de.l_2 function;

    public LiveDataObserverAdapter(SleepReportUpdater sleepReportUpdater) {
        this.function = sleepReportUpdater;
    }

    @Override
    public final pd.a_2<?> a() {
        return this.function;
    }

    /**
     * Two adapters are equal when they wrap equal functions. hashCode uses the same function, so
     * it stays consistent with equals.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z4 = false;
        if ((other instanceof Observer) && (other instanceof ee.i_2)) {
            z4 = Objects.equals(this.function, ((ee.i_2) other).a());
        }
        return z4;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object p02) {
        this.function.invoke(p02);
    }
}

/*
 * Wraps a Kotlin one-argument function as a LiveData observer that sends each new value to the
 * function. Equality and hash code come from the wrapped function, so two wrappers around the same
 * function count as one observer.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin function observe LiveData.
 */
public final class LiveDataObserver
implements Observer,
FunctionAdapter {

    public final Function1 function;

    public LiveDataObserver(final Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(final Object object) {
        // Any other observer that is also a FunctionAdapter matches when its delegate equals this
        // function, not only another LiveDataObserver.
        if (object instanceof Observer && object instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) object).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(final Object object) {
        // The function's return value is dropped, because LiveData's onChanged returns nothing.
        this.function.invoke(object);
    }
}

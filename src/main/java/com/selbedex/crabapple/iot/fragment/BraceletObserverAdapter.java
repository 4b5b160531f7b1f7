/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each changed value to
 * it. Equality and hash code follow the wrapped function, so two adapters around the same function
 * count as the same observer.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class BraceletObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public BraceletObserverAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Any object that is both an Observer and a FunctionAdapter is compared by its delegate,
        // so adapters of different classes can still match.
        if(other instanceof Observer && other instanceof FunctionAdapter) {
            result = Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}

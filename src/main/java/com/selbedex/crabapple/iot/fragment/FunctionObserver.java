/*
 * Adapts a Kotlin one-argument function into a lifecycle Observer: each value passed to onChanged
 * goes straight to the wrapped function.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements FunctionAdapter, Observer {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality rests on the wrapped function. The other object must be both an Observer and a
     * FunctionAdapter whose delegate equals this function, so one function wrapped twice matches,
     * and hashCode stays consistent with this.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = other instanceof Observer;
        if (!z || !(other instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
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

/*
 * Adapts a Kotlin Function1, here DeviceCountObserver, into an androidx Observer: onChanged
 * forwards each value to the function. Equality and hashing come only from the wrapped function,
 * so two adapters around the same function compare equal.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer, FunctionAdapter {

    public final Function1 function;

    public ObserverAdapter(DeviceCountObserver countObserver) {
        this.function = countObserver;
    }

    @Override  // FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object object0) {
        // Equal to any object implementing both interfaces whose getFunctionDelegate() returns a function equal to
        // this one.
        boolean z = object0 instanceof Observer && object0 instanceof FunctionAdapter ? Intrinsics.areEqual(this.function, ((FunctionAdapter)object0).getFunctionDelegate()) : false;
        return z;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only the delegate function.
        return this.function.hashCode();
    }

    @Override  // Observer
    public final void onChanged(Object object0) {
        // The function's return value is discarded.
        this.function.invoke(object0);
    }
}

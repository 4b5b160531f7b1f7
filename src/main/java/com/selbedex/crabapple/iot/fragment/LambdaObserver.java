/*
 * Adapts a Kotlin Function1 to LiveData's Observer, so the traffic fragment can observe
 * order-commit success with OrderCheckoutHandler. Each value delivered to onChanged is passed
 * unchanged to the function.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;



public final class LambdaObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LambdaObserver(OrderCheckoutHandler function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() { return function; }

    /**
     * Two adapters are equal when their wrapped functions are equal, so LiveData treats a new
     * wrapper around the same function as the same observer. hashCode delegates to the function to
     * stay consistent with this.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            FunctionAdapter thisAdapter = (FunctionAdapter) other;
            return Intrinsics.areEqual(function, thisAdapter.getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() { return function.hashCode(); }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }
}

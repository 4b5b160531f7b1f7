/*
 * Lets a Kotlin one-argument function act as a LiveData Observer by passing each emitted value
 * straight to the function.
 */
package com.selbedex.crabapple.shop.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public CheckoutObserverAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Two adapters are equal when they wrap equal functions. Any object that is not both an
        // Observer and a FunctionAdapter is unequal.
        boolean areEqual = (other instanceof Observer) && (other instanceof FunctionAdapter);
        return areEqual ? Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate()) : areEqual;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped function so that it agrees with equals.
        return this.function.hashCode();
    }
}

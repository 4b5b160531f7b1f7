/*
 * Wraps a Kotlin one-argument function as an androidx Observer, so each LiveData change is passed
 * straight to that function. Through FunctionAdapter it exposes the wrapped function. This lets
 * two wrappers of the same function compare equal.
 */
package com.selbedex.crabapple.login.viewmodel;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterViewModelObserver implements Observer, FunctionAdapter {
    public final Function1 observerFunction;

    public RegisterViewModelObserver(Function1 function1) {
        this.observerFunction = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // There is no null or type check here; the function receives exactly the value LiveData
        // delivers.
        this.observerFunction.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.observerFunction;
    }

    /**
     * Matches any Observer that also implements FunctionAdapter and returns the same function from getFunctionDelegate();
     * hashCode hashes that function too.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        // Intrinsics.areEqual also copes with a null delegate. For example, two wrappers built
        // from one lambda instance are equal, while wrappers of two distinct lambdas with the same
        // body generally are not.
        return Intrinsics.areEqual(this.observerFunction, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.observerFunction.hashCode();
    }
}

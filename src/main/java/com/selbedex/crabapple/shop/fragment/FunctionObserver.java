/*
 * Adapts a one-argument function into a LiveData observer, forwarding each changed value to it and
 * exposing it as the function delegate.
 */
package com.selbedex.crabapple.shop.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object o) {
        this.function.invoke(o);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality follows the wrapped function, so two wrappers around the same function compare
     * equal; hashCode uses that function too to stay consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Observer) || !(o instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((FunctionAdapter) o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}

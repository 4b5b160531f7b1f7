/*
 * Wraps a function as a LiveData observer; onChanged passes each emitted value to it unchanged.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package com.selbedex.crabapple.login.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

// Adapts a function to a LiveData observer.
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function1) {
        this.function = function1;
    }

    @Override // intrinsics.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter matches when its delegate
        // equals this function, not only another FunctionObserver.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    public final int hashCode() {
        // Hashes by the wrapped function to stay consistent with equals.
        return this.function.hashCode();
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}

/*
 * Wraps a Kotlin Function1 as a LiveData Observer, so each change is passed straight to the
 * function. Equality and hash come from the wrapped function, so two wrappers around the same
 * function are equal; any other object only compares equal if it is both an Observer and a
 * FunctionAdapter.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * 通用 LiveData Observer 包装类
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        Function<?> otherFn = ((FunctionAdapter) other).getFunctionDelegate();
        return Intrinsics.areEqual(callback, otherFn);
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }

    @Override
    public final void onChanged(Object data) {
        callback.invoke(data);
    }
}

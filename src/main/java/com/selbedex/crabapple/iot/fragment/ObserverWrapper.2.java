package com.selbedex.crabapple.iot.fragment;

import app.cast.KFunction;
import functions.Function1;
import intrinsics.FunctionAdapter;
import intrinsics.Intrinsics;

/**
 * LiveData 适配器类
 * 用于将 Kotlin Lambda 转换为 Java 兼容的 Observer
 */
public final class ObserverWrapper implements androidx.lifecycle.y_2, FunctionAdapter {
    public final Function1 function;

    public ObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final KFunction<?> getFunctionDelegate() {
        return function;
    }

    /**
     * Equality follows the wrapped function, so two wrappers around the same action are equal.
     * hashCode agrees with this.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof androidx.lifecycle.y_2 && obj instanceof FunctionAdapter &&
                Intrinsics.isEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        // Every emitted value, null included, goes straight to the function, which does its own
        // cast.
        function.invoke(obj);
    }
}

package com.selbedex.crabapple.ai.fragment;

import androidx.lifecycle.Observer;

import de.l_2;

import intrinsics.i_2;
import intrinsics.n_2;

public final class FunctionObserver implements Observer, i_2 {
    public final l_2 function;

    public FunctionObserver(l_2 function) {
        this.function = function;
    }

    @Override
    public final pd.a_2<?> a() {
        return function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality rests only on the wrapped function, so two wrappers of one function are equal;
        // hashCode follows the same rule.
        if ((obj instanceof Observer) && (obj instanceof i_2)) {
            return n_2.b(function, ((i_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }
}

package com.selbedex.crabapple.login.viewmodel;

import androidx.lifecycle.Observer;

import de.l_2;

import intrinsics.i_2;
import intrinsics.n_2;

/**
 * Two wrappers are equal when they hold the same function, so removing a fresh wrapper around the
 * same function matches the registered one.
 */
public final class RegisterViewModelObserver implements Observer, i_2 {
    public final l_2 observerFunction;

    public RegisterViewModelObserver(l_2 function1) {
        this.observerFunction = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        this.observerFunction.invoke(obj);
    }

    @Override
    public final pd.a_2<?> a() {
        return this.observerFunction;
    }

    /**
     * Matches any Observer that also implements i_2 and returns the same function from a();
     * hashCode hashes that function too.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof i_2)) {
            return false;
        }
        return n_2.b(this.observerFunction, ((i_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return this.observerFunction.hashCode();
    }
}

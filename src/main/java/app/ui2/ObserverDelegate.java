/*
 * Adapts a Kotlin one-argument function, here a OneShotObserver, into a LiveData Observer whose
 * onChanged forwards each value to that function. Equality and hash code follow the wrapped
 * function, so two delegates around the same function compare equal.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverDelegate implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override // intrinsics.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    public ObserverDelegate(OneShotObserver oneShotObserver) {
        this.function = oneShotObserver;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any Observer that also exposes a function delegate is compared by that delegate; all
        // other objects are unequal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}

package com.selbedex.crabapple.iot.fragment;

/**
 * Wraps a function as an observer so equality follows the wrapped function, not the wrapper.
 */
public final class ObserverAdapter implements androidx.lifecycle.y_2, ee.i_2 {

    public final de.l_2 function;

    public ObserverAdapter(DeviceCountObserver countObserver) {
        this.function = countObserver;
    }

    @Override  // ee.i_2
    public final pd.a_2<?> a() {
        return this.function;
    }

    @Override
    public final boolean equals(Object object0) {
        // Equal to any object implementing both interfaces whose a() returns a function equal to
        // this one.
        boolean z = object0 instanceof androidx.lifecycle.y_2 && object0 instanceof ee.i_2 ? ee.n_2.b(this.function, ((ee.i_2)object0).a()) : false;
        return z;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override  // androidx.lifecycle.y_2
    public final void onChanged(Object object0) {
        this.function.invoke(object0);
    }
}

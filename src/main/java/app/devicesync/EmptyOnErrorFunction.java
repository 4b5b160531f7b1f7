/*
 * Maps any input, such as an upstream error, to an empty Observable, so an onErrorResumeNext chain
 * completes with no items.
 */
package app.devicesync;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class EmptyOnErrorFunction<T, R> implements Function {
    public static final EmptyOnErrorFunction instance = new EmptyOnErrorFunction();

    @Override
    public final Object apply(Object it) {
        return Observable.empty();
    }
}

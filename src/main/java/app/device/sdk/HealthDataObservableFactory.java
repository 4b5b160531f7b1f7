/*
 * A stateless RxJava function for concatMap that turns a day timestamp into a
 * HealthDataObservable-backed Observable, so each day's health request starts only when it is
 * subscribed to.
 */
package app.device.sdk;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class HealthDataObservableFactory<T, R> implements Function {

    public static final HealthDataObservableFactory INSTANCE = new HealthDataObservableFactory<>();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        long jLongValue = ((Number) obj).longValue();
        return Observable.create(new HealthDataObservable(jLongValue));
    }
}

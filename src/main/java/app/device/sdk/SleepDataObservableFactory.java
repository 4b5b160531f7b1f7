/*
 * A stateless concatMap function that maps the day emitted after the health step to a
 * SleepDataObservable, so a day's sleep data is fetched only after its health data has finished.
 */
package app.device.sdk;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class SleepDataObservableFactory<T, R> implements Function {

    public static final SleepDataObservableFactory INSTANCE = new SleepDataObservableFactory<>();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        long jLongValue = ((Number) obj).longValue();
        return Observable.create(new SleepDataObservable(jLongValue));
    }
}

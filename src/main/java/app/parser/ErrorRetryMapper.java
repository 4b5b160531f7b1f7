/*
 * Decides for each error whether to retry. Unless the error is a BandDisconnectException or the
 * owner refuses further retries, it publishes a retryable error state and returns a Flowable that
 * emits once after 1000 ms on the computation scheduler. Otherwise it publishes a non-retryable
 * error state and returns a Flowable that fails with the same throwable.
 */
package app.parser;

import app.errors.BandDisconnectException;

import java.util.concurrent.TimeUnit;

/**
 * 根据错误类型确定重试
 */
public final class ErrorRetryMapper implements io.reactivex.functions.Function<Throwable, io.reactivex.Flowable<Long>> {

    public final BindFlatMapper retryState;

    public ErrorRetryMapper(BindFlatMapper retryState) {
        this.retryState = retryState;
    }

    @Override
    public io.reactivex.Flowable<Long> apply(Throwable throwable) throws Exception {
        BindFlatMapper retryState = this.retryState;
        // The state is pushed to the owner's subject before the delay or error Flowable is
        // returned, so observers see it whether or not that Flowable is ever subscribed.
        if (!(throwable instanceof BandDisconnectException) && retryState.owner.canRetry()) {
            retryState.owner.stateSubject.onNext(retryState.owner.errorState(throwable, true));

            TimeUnit unit = TimeUnit.MILLISECONDS;
            io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            return new io.reactivex.internal.operators.flowable.FlowableTimer(Math.max(0L, 1000L), unit, scheduler);
        } else {
            retryState.owner.stateSubject.onNext(retryState.owner.errorState(throwable, false));

            if (throwable == null) {
                throw new NullPointerException("throwable is null");
            }
            return new io.reactivex.internal.operators.flowable.FlowableError<>(io.reactivex.internal.functions.Functions.justCallable(throwable));
        }
    }

}

/*
 * Turns the ring SDK's sleep-data callback into a one-shot emission: the first delivery emits the
 * stored day timestamp and completes, ignoring the records.
 */
package app.device.sdk;

import com.obdevex.ringsdk.callback.SleepDataCallback;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

public final class SleepDataEmitter implements SleepDataCallback {

    public final ObservableEmitter emitter;

    public final long timestamp;

    public SleepDataEmitter(long timestamp, ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
        this.timestamp = timestamp;
    }

    @Override // com.obdevex.ringsdk.callback.SleepDataCallback
    public final void sleepData(List list) {
        ObservableEmitter observableEmitter = this.emitter;
        long j = this.timestamp;
        // Completing here is what lets the outer concatMap move on to the next day.
        observableEmitter.onNext(Long.valueOf(j));
        observableEmitter.onComplete();
    }
}

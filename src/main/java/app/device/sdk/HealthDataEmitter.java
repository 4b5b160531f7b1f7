/*
 * Adapts the ring SDK's health-data callback into a one-shot RxJava emission. When the SDK reports
 * it has finished, the emitter receives the stored day timestamp and completes, and received
 * records are ignored.
 */
package app.device.sdk;

import com.obdevex.ringsdk.bean.HealthDataBean;
import com.obdevex.ringsdk.callback.HealthDataCallback;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

public final class HealthDataEmitter implements HealthDataCallback {

    public final ObservableEmitter<Long> emitter;

    public final long timestamp;

    public HealthDataEmitter(long timestamp, ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
        this.timestamp = timestamp;
    }

    @Override // com.obdevex.ringsdk.callback.HealthDataCallback
    public final void onFinish(long j) {
        // The SDK's own finish argument j is not used; the stored timestamp is what the later
        // pipeline stages chain on.
        long j2 = this.timestamp;
        ObservableEmitter<Long> observableEmitter = this.emitter;
        observableEmitter.onNext(Long.valueOf(j2));
        observableEmitter.onComplete();
    }

    @Override // com.obdevex.ringsdk.callback.HealthDataCallback
    public final void onReceive(List<HealthDataBean> list) {
    }
}

/*
 * Subscription logic for a sleep-data Observable. Each subscription issues getSleepData for
 * dayMillis, and SleepDataEmitter emits that day once the SDK answers, then completes.
 */
package app.device.sdk;

import com.obdevex.ringsdk.ServiceSdkCommandV2;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import ring.SdkFlags;
import ring.SleepCallbackAdapter;

public final class SleepDataObservable implements ObservableOnSubscribe<Long> {

    public final long dayMillis;

    public SleepDataObservable(long dayMillis) {
        this.dayMillis = dayMillis;
    }

    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        boolean enabled = SdkFlags.enabled;
        long j = this.dayMillis;
        SleepDataEmitter sleepDataEmitter = new SleepDataEmitter(j, observableEmitter);
        // Nothing is emitted until the SDK calls back, so the stream stays open while the request
        // is pending.
        ServiceSdkCommandV2.INSTANCE.getSleepData(j, new SleepCallbackAdapter(sleepDataEmitter));
    }
}

/*
 * Subscription logic for a health-data Observable. Each subscriber starts a fresh getHealthData
 * request for dayMillis, and HealthDataEmitter turns the SDK's finish callback into one emitted
 * value followed by completion.
 */
package app.device.sdk;

import com.obdevex.ringsdk.ServiceSdkCommandV2;
import com.google.android.exoplayer2.SimpleBasePlayer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import ring.HealthCallbackAdapter;
import ring.SdkFlags;

public final class HealthDataObservable implements ObservableOnSubscribe<Long> {

    public final long dayMillis;

    public HealthDataObservable(long dayMillis) {
        this.dayMillis = dayMillis;
    }


    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        boolean enabled = SdkFlags.enabled;
        long j = this.dayMillis;
        HealthDataEmitter healthDataEmitter = new HealthDataEmitter(j, observableEmitter);
        // The same day value is both the query argument and the value emitted on finish.
        ServiceSdkCommandV2.INSTANCE.getHealthData(j, new HealthCallbackAdapter(healthDataEmitter));
    }
}

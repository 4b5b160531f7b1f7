/*
 * A function that HomePageCache.updateHomePage applies to a device's HomePageData to record a
 * heart-rate reading if it is newer than the stored one.
 */
package device.sync;

import app.ui.DateUtils;
import com.selbedex.crabapple.iot.model.HomePageData;

public final class HeartRateUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int heartRate;
    public final long timeMillis;

    public HeartRateUpdate(int heartRate, long timeMillis) {
        super(1);
        this.heartRate = heartRate;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object o) {
        HomePageData homePageData = (HomePageData) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homePageData, "it");
        // Both conditions are strict: the rate must be above 0 and the time later than the stored
        // one. Example: stored time 1000 with a reading at 1000 changes nothing, while a reading
        // of 72 at 1001 replaces it.
        if (this.heartRate > 0 && this.timeMillis > homePageData.getLatestHeartRateTimeMillis()) {
            homePageData.setLatestHeartRate(this.heartRate);
            homePageData.setLatestHeartRateTimeMillis(this.timeMillis);
            homePageData.setLatestHeartRateTime(DateUtils.formatTimestamp(this.timeMillis));
        }
        return kotlin.Unit.INSTANCE;
    }
}

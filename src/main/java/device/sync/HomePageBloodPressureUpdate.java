/*
 * A function that HomePageCache.updateHomePage applies to a device's HomePageData to record a
 * blood pressure reading, with its time, when the reading is usable and not older than the stored
 * one.
 */
package device.sync;

import app.ui.DateUtils;
import com.selbedex.crabapple.iot.model.HomePageData;

public final class HomePageBloodPressureUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int systolic;
    public final int diastolic;
    public final long timeMillis;

    public HomePageBloodPressureUpdate(int systolic, int diastolic, long timeMillis) {
        super(1);
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object o) {
        HomePageData homePageData = (HomePageData) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homePageData, "it");
        // Both values must be above 0, and the time uses >=, so a reading with the same timestamp
        // as the stored one replaces it. Example: sbp 120 with dbp 0 is ignored.
        if (this.systolic > 0 && this.diastolic > 0 && this.timeMillis >= homePageData.getLatestBloodPressureTimeMillis()) {
            homePageData.setLatestSystolic(this.systolic);
            homePageData.setLatestDiastolic(this.diastolic);
            homePageData.setLatestBloodPressureTimeMillis(this.timeMillis);
            homePageData.setLatestBloodPressureTime(DateUtils.formatTimestamp(this.timeMillis));
        }
        return kotlin.Unit.INSTANCE;
    }
}

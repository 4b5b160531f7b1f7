/*
 * A function that HomePageCache.updateHomePage applies to a device's HomePageData to store a
 * temperature and its time when the temperature is positive and newer than the stored one.
 */
package device.sync;

import app.ui.DateUtils;
import com.selbedex.crabapple.iot.model.HomePageData;

public final class TemperatureUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final float temperature;
    public final long timeMillis;

    public TemperatureUpdate(float temperature, long timeMillis) {
        super(1);
        this.temperature = temperature;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object o) {
        HomePageData homePageData = (HomePageData) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homePageData, "it");
        // The temperature must be above 0.0 and the time strictly later than the stored one.
        // Example: 36.5 at a time equal to or before the stored one is ignored.
        if (this.temperature > 0.0F && this.timeMillis > homePageData.getLatestTemperatureTimeMillis()) {
            homePageData.setLatestTemperature(this.temperature);
            homePageData.setLatestTemperatureTimeMillis(this.timeMillis);
            homePageData.setLatestTemperatureTime(DateUtils.formatTimestamp(this.timeMillis));
        }
        return kotlin.Unit.INSTANCE;
    }
}

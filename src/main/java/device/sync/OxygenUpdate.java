/*
 * A function that HomePageCache.updateHomePage applies to a device's HomePageData to store an
 * oxygen value, kept as text, when it is positive and newer than the stored one.
 */
package device.sync;

import app.ui.DateUtils;
import com.selbedex.crabapple.iot.model.HomePageData;

public final class OxygenUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String oxygen;
    public final long timeMillis;

    public OxygenUpdate(String oxygen, long timeMillis) {
        super(1);
        this.oxygen = oxygen;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object o) {
        HomePageData homePageData = (HomePageData) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homePageData, "it");
        // The text is parsed back into a number. Non-numeric text, 0 or below, or a time not
        // strictly later than the stored one all leave the data unchanged. Example: "97" at a
        // later time is stored as "97".
        Integer oxygenInt = kotlin.text.StringsKt.toIntOrNull(this.oxygen);
        if (oxygenInt != null && oxygenInt > 0 && this.timeMillis > homePageData.getLatestOxygenTimeMillis()) {
            homePageData.setLatestOxygen(this.oxygen);
            homePageData.setLatestOxygenTimeMillis(this.timeMillis);
            homePageData.setLatestOxygenTime(DateUtils.formatTimestamp(this.timeMillis));
        }
        return kotlin.Unit.INSTANCE;
    }
}

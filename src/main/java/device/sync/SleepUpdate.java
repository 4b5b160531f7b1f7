/*
 * A function that HomePageCache.updateHomePage applies to a device's HomePageData to store total
 * sleep minutes, stamped with the time of this update.
 */
package device.sync;

import app.ui.DateUtils;
import com.selbedex.crabapple.iot.model.HomePageData;

public final class SleepUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int totalSleepMinutes;

    public SleepUpdate(int totalSleepMinutes) {
        super(1);
        this.totalSleepMinutes = totalSleepMinutes;
    }

    @Override
    public final Object invoke(Object o) {
        HomePageData homePageData = (HomePageData) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homePageData, "it");
        int totalSleepMinutes = this.totalSleepMinutes;
        // The reading has no timestamp of its own, so the current clock time serves as both
        // freshness check and stored time. If the clock goes backwards, updates are blocked until
        // it passes the stored time again. A total of 0 is ignored.
        if (totalSleepMinutes > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > homePageData.getLatestSyncSleepTimeMillis()) {
                homePageData.setTotalSleepTime(totalSleepMinutes);
                homePageData.setLatestSyncSleepTime(DateUtils.formatTimestamp(currentTimeMillis));
                homePageData.setLatestSyncSleepTimeMillis(currentTimeMillis);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

package device.sync;

import app.ui.DateUtils;
import com.selbedex.crabapple.iot.model.HomePageData;

/**
 * Applied to a cached HomePageData.
 */
public final class OxygenUpdate extends ee.o_2 implements de.l_2 {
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
        ee.n_2.g(homePageData, "it");
        Integer oxygenInt = me.p_2.h(this.oxygen);
        // oxygenInt must be non-null and above zero, and the timestamp strictly newer. The
        // original string, not the number, is stored.
        if (oxygenInt != null && oxygenInt > 0 && this.timeMillis > homePageData.getLatestOxygenTimeMillis()) {
            homePageData.setLatestOxygen(this.oxygen);
            homePageData.setLatestOxygenTimeMillis(this.timeMillis);
            homePageData.setLatestOxygenTime(DateUtils.formatTimestamp(this.timeMillis));
        }
        return pd.s_2.a;
    }
}

package device.sync;

import com.selbedex.crabapple.iot.model.HomePageData;

/**
 * Applied to a cached HomePageData.
 */
public final class StepUpdate extends ee.o_2 implements de.l_2 {
    public final int step;
    public final float calorie;
    public final float distance;

    public StepUpdate(float calorie, float distance, int step) {
        super(1);
        this.step = step;
        this.calorie = calorie;
        this.distance = distance;
    }

    @Override
    public final Object invoke(Object o) {
        HomePageData homePageData = (HomePageData) o;
        ee.n_2.g(homePageData, "it");
        // Step data carries no timestamp here, so the arrival time is used. Unlike the other
        // updates, no formatted time is set.
        long currentTimeMillis = System.currentTimeMillis();
        // A step count of zero also blocks the calorie and distance update, even when those values
        // are nonzero.
        if (currentTimeMillis > homePageData.getLatestStepTimeMillis() && this.step > 0) {
            homePageData.setTotalStep(this.step);
            homePageData.setTotalCalorie(this.calorie);
            homePageData.setTotalDistance(this.distance);
            homePageData.setLatestStepTimeMillis(currentTimeMillis);
        }
        return pd.s_2.a;
    }
}

/*
 * A function that HomePageCache.updateHomePage applies to a device's HomePageData to replace the
 * step, calorie and distance totals, stamped with the current time.
 */
package device.sync;

import com.selbedex.crabapple.iot.model.HomePageData;

public final class StepUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homePageData, "it");
        long currentTimeMillis = System.currentTimeMillis();
        // Only step is checked. Calorie and distance are written as they come whenever step is
        // above 0 and the clock is later than the stored step time. Example: step 0 with calorie
        // 12.5 stores nothing.
        if (currentTimeMillis > homePageData.getLatestStepTimeMillis() && this.step > 0) {
            homePageData.setTotalStep(this.step);
            homePageData.setTotalCalorie(this.calorie);
            homePageData.setTotalDistance(this.distance);
            homePageData.setLatestStepTimeMillis(currentTimeMillis);
        }
        return kotlin.Unit.INSTANCE;
    }
}

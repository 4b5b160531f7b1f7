/*
 * Kotlin one-argument callback that shows a received Integer as decimal text in tvEarnedPoints.
 * For example, 40 becomes "40", and a null value shows as "null".
 */
package app.mine.ui;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class EarnedPointsLabelUpdater extends Lambda implements Function1 {

    public final PointsRecordActivity activity;

    public EarnedPointsLabelUpdater(PointsRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer it = (Integer) p1;
        activity.getBinding().tvEarnedPoints.setText(String.valueOf(it));
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin one-argument callback that shows a received Integer as decimal text in the activity's
 * tvConsumedPoints view. For example, 25 becomes "25", and a null value shows as "null".
 */
package app.mine.ui;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class ConsumedPointsLabelUpdater extends Lambda implements Function1 {

    public final PointsRecordActivity activity;

    public ConsumedPointsLabelUpdater(PointsRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer it = (Integer) p1;
        activity.getBinding().tvConsumedPoints.setText(String.valueOf(it));
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin callback that puts a newly emitted record list into the activity's PointsRecordAdapter
 * and redraws every row.
 */
package app.mine.ui;

import app.mine.ui2.PointsRecordAdapter;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;

import kotlin.Unit;
public final class EarnedPointsListUpdater extends Lambda implements Function1 {

    public final PointsRecordActivity activity;

    public EarnedPointsListUpdater(PointsRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        List it = (List) p1;
        PointsRecordAdapter adapter1 = (PointsRecordAdapter) activity.getAdapter();
        // The adapter keeps the emitted list reference itself. If that list changes later, the
        // adapter shows the change without another call.
        adapter1.records = it;
        // A full refresh is used because no position-level change information is available here.
        adapter1.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}

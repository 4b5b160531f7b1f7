/*
 * Delivers each new heart rate zone list to HeartRateActivity's zone adapter through submitList,
 * which diffs it against the list already shown.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.HeartRateActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HeartRateZoneConsumer extends Lambda implements Function1 {
    public final HeartRateActivity activity;

    public HeartRateZoneConsumer(HeartRateActivity heartRateActivity) {
        super(1);
        this.activity = heartRateActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        androidx.recyclerview.widget.ListAdapter zoneAdapter = this.activity.zoneAdapter;
        // A null zoneAdapter means this ran before the activity set it; that throws
        // UninitializedPropertyAccessException instead of dropping the list.
        if (zoneAdapter != null) {
            zoneAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zoneAdapter");
        throw null;
    }
}

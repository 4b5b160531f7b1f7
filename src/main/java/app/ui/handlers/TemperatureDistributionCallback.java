/*
 * Pushes each emitted distribution list into the temperature screen's ListAdapter through
 * submitList, in the same way as the HRV screen.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.ListAdapter;

import com.selbedex.crabapple.iot.activity.TemperatureDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class TemperatureDistributionCallback extends Lambda implements Function1 {
    public final TemperatureDetailActivity activity;

    public TemperatureDistributionCallback(TemperatureDetailActivity temperatureDetailActivity) {
        super(1);
        this.activity = temperatureDetailActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // The activity must assign distributionAdapter before the first emission; otherwise this
        // throws the uninitialized-property exception and the list is not shown.
        ListAdapter listAdapter = this.activity.distributionAdapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("distributionAdapter");
        throw null;
    }
}

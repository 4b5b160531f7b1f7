/*
 * Forwards each emitted list to the HRV activity's distribution adapter through
 * ListAdapter.submitList, which diffs it against the list currently shown.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.ListAdapter;

import com.selbedex.crabapple.iot.activity.HRVActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class HrvDistributionCallback extends Lambda implements Function1 {
    public final HRVActivity activity;

    public HrvDistributionCallback(HRVActivity hRVActivity) {
        super(1);
        this.activity = hRVActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // distributionAdapter must be assigned before the first emission; if it is still null, the
        // uninitialized-property exception is thrown and the list is not shown.
        ListAdapter listAdapter = this.activity.distributionAdapter;
        if (listAdapter != null) {
            listAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("distributionAdapter");
        throw null;
    }
}

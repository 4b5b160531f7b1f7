package app.mine.ui;

import app.mine.ui2.PointsRecordAdapter;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import de.l_2;

import intrinsics.o_2;

import java.util.List;

import app.cast.s_2;

public final class EarnedPointsListUpdater extends o_2 implements l_2 {

    public final PointsRecordActivity activity;

    public EarnedPointsListUpdater(PointsRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        List it = (List) p1;
        PointsRecordAdapter adapter1 = (PointsRecordAdapter) activity.adapterLazy.getValue();
        // The list is assigned, not copied, so later edits by its owner show after the adapter's
        // next refresh.
        adapter1.data = it;
        // Refreshes the whole list, since old and new data are not compared.
        adapter1.notifyDataSetChanged();
        return s_2.a;
    }
}

package app.mine.ui;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import de.l_2;

import intrinsics.o_2;

import app.cast.s_2;

public final class ConsumedPointsLabelUpdater extends o_2 implements l_2 {

    public final PointsRecordActivity activity;

    public ConsumedPointsLabelUpdater(PointsRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer it = (Integer) p1;
        // A null count comes out as the text "null" here; the call does not throw.
        activity.getBinding().tvConsumedPoints.setText(String.valueOf(it));
        return s_2.a;
    }
}

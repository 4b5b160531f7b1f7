package app.mine.ui;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import de.l_2;

import intrinsics.o_2;

import app.cast.s_2;

public final class EarnedPointsLabelUpdater extends o_2 implements l_2 {

    public final PointsRecordActivity activity;

    public EarnedPointsLabelUpdater(PointsRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Integer it = (Integer) p1;
        // String.valueOf on a null Integer shows the text "null" instead of throwing.
        activity.getBinding().tvEarnedPoints.setText(String.valueOf(it));
        return s_2.a;
    }
}

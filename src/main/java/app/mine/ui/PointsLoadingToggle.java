package app.mine.ui;

import com.selbedex.crabapple.mine.activity.PointsRecordActivity;

import de.l_2;

import intrinsics.o_2;

import app.cast.s_2;

public final class PointsLoadingToggle extends o_2 implements l_2 {

    public final PointsRecordActivity activity;

    public PointsLoadingToggle(PointsRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean isLoading = (Boolean) p1;
        // Auto-unboxing throws on a null value. true calls showLoading with null, and false hides
        // the indicator.
        if (isLoading) {
            activity.showLoading(null);
        } else {
            activity.hideLoading();
        }
        return s_2.a;
    }
}

package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.HeartRateActivity;

import functions.Function1;
import intrinsics.Intrinsics;
import intrinsics.Lambda;
import app.cast.Unit;

public final class HeartRateQueryConsumer extends Lambda implements Function1 {
    public final HeartRateActivity activity;

    public HeartRateQueryConsumer(HeartRateActivity heartRateActivity) {
        super(1);
        this.activity = heartRateActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null emission throws here rather than being read as false.
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        HeartRateActivity heartRateActivity = this.activity;
        // true shows the loading indicator and false hides it.
        if (booleanValue) {
            int companion = HeartRateActivity.Companion;
            heartRateActivity.showLoading("正在查询...");
        } else {
            int companion2 = HeartRateActivity.Companion;
            heartRateActivity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}

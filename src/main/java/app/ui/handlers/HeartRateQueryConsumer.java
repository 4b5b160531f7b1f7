/*
 * Maps a loading flag from HeartRateActivity to its loading indicator: true shows the loading view
 * with a query message, and false hides it. As a Kotlin one-argument function it returns Unit.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.HeartRateActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HeartRateQueryConsumer extends Lambda implements Function1 {
    public final HeartRateActivity activity;

    public HeartRateQueryConsumer(HeartRateActivity heartRateActivity) {
        super(1);
        this.activity = heartRateActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null flag throws here, so only an explicit true or false changes the indicator.
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        HeartRateActivity heartRateActivity = this.activity;
        if (booleanValue) {
            heartRateActivity.showLoading("正在查询...");
        } else {
            heartRateActivity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}

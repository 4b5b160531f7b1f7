/*
 * Bridges the ring SDK's boolean completion callback for an alarm write to the app's result
 * callback. On completion it serializes the saved alarm model to JSON with Gson, then passes the
 * success flag on.
 */
package app.device.sdk;

import com.obdevex.ringsdk.bean.AlarmModel;
import com.obdevex.ringsdk.callback.BCallback;
import com.google.gson.Gson;

import device.sync.ResultCallback;

import java.lang.reflect.Type;

public final class AlarmSaveCallback implements BCallback {
    public final ResultCallback callback;
    public final AlarmModel alarm;

    public AlarmSaveCallback(AlarmModel alarmModel, ResultCallback resultCallback) {
        this.alarm = alarmModel;
        this.callback = resultCallback;
    }

    @Override
    public void result(boolean success) {
        AlarmModel alarm = this.alarm;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alarm, "$alarmModel");
        // The anonymous TypeToken captures AlarmModel as the declared type for toJson.
        Type type = new com.google.gson.reflect.TypeToken<AlarmModel>() {}.getType();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(new Gson().toJson(alarm, type), "Gson().toJson(this, type)");
        ResultCallback resultCallback = this.callback;
        // The result callback is optional. When it is null nothing is reported, but the
        // serialization above still runs.
        if (resultCallback != null) {
            resultCallback.onResult(success);
        }
    }
}

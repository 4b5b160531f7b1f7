/*
 * UI helpers for converting dp and sp to pixels from the application's display metrics, for a
 * click listener throttled through RxBinding, and for a Gson instance with custom serializers
 * registered for two health record types.
 */
package app.ui;

import android.view.View;

import com.selbedex.crabapple.MyApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.rxbinding4.view.RxView;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.OxygenInfo;

import health.json.HeartRateSerializer;
import health.json.OxygenSerializer;

import java.util.concurrent.TimeUnit;

public final class ViewUtils {
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(HeartRateInfo.class, new HeartRateSerializer())
            .registerTypeAdapter(OxygenInfo.class, new OxygenSerializer())
            .create();

    public static final int dpToPx(float dp) {
        MyApplication instance = MyApplication.instance;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * MyApplication.Companion.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static final int dpToPxInt(int dp) {
        MyApplication instance = MyApplication.instance;
        return (int) (dp * MyApplication.Companion.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setThrottledClickListener(View view, View.OnClickListener onClickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClickListener, "listener");
        // throttleFirst passes the first click and drops any others in the next 500 ms. Stream
        // errors go to ErrorLogConsumer, which only prints them.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ClickThrottleConsumer(view, onClickListener), ErrorLogConsumer.INSTANCE);
    }

    public static final int spToPx(float sp) {
        MyApplication instance = MyApplication.instance;
        // Uses scaledDensity, which includes the user's font scale, so sizes follow the system
        // text-size setting.
        return (int) (sp * MyApplication.Companion.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

/*
 * Takes batches of health data from the ring SDK and passes the first entry of each batch on as
 * separate heart rate, oxygen and temperature readings. Each one goes only to the adapter callback
 * that is set when the batch arrives. Both onFinish and onReceive report progress step 2 to the
 * adapter, so the adapter sees that step whether a batch ends with data or only with a finish
 * call.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.sdk.impl.RingAdapter;
import com.obdevex.ringsdk.bean.HealthDataBean;
import com.obdevex.ringsdk.callback.HealthDataCallback;

import kotlin.collections.CollectionsKt;
import device.sync.HeartRateReading;
import device.sync.HeartRateSyncCallback;
import device.sync.OxygenReading;
import device.sync.OxygenSyncCallback;
import device.sync.TemperatureCallback;
import device.sync.TemperatureReading;

import java.util.List;

public final class RingHealthCallback implements HealthDataCallback {

    public final RingAdapter adapter;

    public RingHealthCallback(RingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onFinish(long time) {
        // The time argument is ignored; this only records the same step 2 that onReceive records.
        adapter.recordProgress(2);
    }

    @Override
    public final void onReceive(List<HealthDataBean> data) {
        RingAdapter adapter = this.adapter;
        adapter.recordProgress(2);
        // Reads every entry; the values are not used here.
        for (HealthDataBean entry : data) {
            entry.getHr();
            entry.getBo();
            entry.getTemp();
            entry.getEnvtp();
            entry.getTime();
        }
        // Only the first entry is passed on. An empty list gives null, so no callback fires,
        // although progress was already recorded above.
        HealthDataBean bean = CollectionsKt.firstOrNull(data);
        if (bean != null) {
            // Each callback field is read at call time and checked on its own, so any mix of set
            // and unset callbacks works.
            HeartRateSyncCallback heartRateCallback = adapter.heartRateCallback;
            if (heartRateCallback != null) {
                int hr = bean.getHr();
                long time = bean.getTime();
                heartRateCallback.onHeartRateData(new HeartRateReading(hr, time));
            }
            OxygenSyncCallback oxygenCallback = adapter.oxygenCallback;
            if (oxygenCallback != null) {
                int bo = bean.getBo();
                // Negative oxygen values are clamped to zero, so -1 becomes 0 and 97 stays 97.
                int oxygen = bo > 0 ? bo : 0;
                long time = bean.getTime();
                oxygenCallback.onOxygenData(new OxygenReading(oxygen, time));
            }
            TemperatureCallback temperatureCallback = adapter.temperatureCallback;
            if (temperatureCallback != null) {
                float temp = bean.getTemp();
                float envtp = bean.getEnvtp();
                long time = bean.getTime();
                // TemperatureReading takes the time first and then the body and ambient
                // temperatures, unlike the other two readings.
                temperatureCallback.onTemperature(new TemperatureReading(time, temp, envtp));
            }
        }
    }
}

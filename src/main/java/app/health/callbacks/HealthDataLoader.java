/*
 * Declares how six kinds of health data are fetched: sleep, HRV, daily activity, temperature,
 * heart rate and oxygen. Each is fetched over a date range for a device and user. The result goes
 * to a ResultCallback typed to the matching model.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.iot.model.DailyActivityData;
import com.selbedex.crabapple.iot.model.HeartRateData;
import com.selbedex.crabapple.iot.model.HrvData;
import com.selbedex.crabapple.iot.model.OxygenData;
import com.selbedex.crabapple.iot.model.SleepData;
import com.selbedex.crabapple.iot.model.TemperatureData;

/** Loads health data and delivers it to the given callbacks. */
public interface HealthDataLoader {
    /**
     * All six methods take the same parameters in the same order: start date, end date, device id,
     * user id. Switching between data kinds therefore changes only the method and the callback
     * type.
     */
    void loadSleepData(String startDate, String endDate, String deviceId, String userId, ResultCallback<SleepData> callback);

    void loadHrvData(String startDate, String endDate, String deviceId, String userId, ResultCallback<HrvData> callback);

    void loadDailyActivity(String startDate, String endDate, String deviceId, String userId, ResultCallback<DailyActivityData> callback);

    void loadTemperature(String startDate, String endDate, String deviceId, String userId, ResultCallback<TemperatureData> callback);

    void loadHeartRate(String startDate, String endDate, String deviceId, String userId, ResultCallback<HeartRateData> callback);

    void loadOxygen(String startDate, String endDate, String deviceId, String userId, ResultCallback<OxygenData> callback);
}

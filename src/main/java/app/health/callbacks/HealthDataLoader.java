package app.health.callbacks;

import com.selbedex.crabapple.iot.viewmodel.DailyActivityDataCallback;
import com.selbedex.crabapple.iot.viewmodel.HeartRateDataCallback;
import com.selbedex.crabapple.iot.viewmodel.HrvDataCallback;
import com.selbedex.crabapple.iot.viewmodel.OxygenDataCallback;
import com.selbedex.crabapple.iot.viewmodel.SleepDataCallback;
import com.selbedex.crabapple.iot.viewmodel.TemperatureDataCallback;

/** Loads health data and delivers it to the given callbacks. */
public interface HealthDataLoader {
    void loadSleepData(String startDate, String endDate, String deviceId, String userId, SleepDataCallback callback);

    void loadHrvData(String startDate, String endDate, String deviceId, String userId, HrvDataCallback callback);

    void loadDailyActivity(String startDate, String endDate, String deviceId, String userId, DailyActivityDataCallback callback);

    void loadTemperature(String startDate, String endDate, String deviceId, String userId, TemperatureDataCallback callback);

    void loadHeartRate(String startDate, String endDate, String deviceId, String userId, HeartRateDataCallback callback);

    void loadOxygen(String startDate, String endDate, String deviceId, String userId, OxygenDataCallback callback);
}

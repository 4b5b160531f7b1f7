/*
 * The contract the app uses to drive a bracelet SDK: scanning, connecting and disconnecting,
 * device commands such as alarms and health warnings, and setters that take the address-gated
 * listener wrappers in this package. Two default methods give fallback behavior. The nested helper
 * stores and reads the last history sync time for each device address in MMKV.
 */
package device.sync;

import android.content.Context;

import app.ui.MmkvHolder;
import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public interface DeviceSdkAdapter {
    void startHeartRate(int count, BraceletHeartRateCallback callback);
    void stopHeartRate();
    void setDataDispatcher(DeviceDataDispatcher dispatcher);
    void connect(String address);
    void setStepSyncListener(StepSyncListener dispatcher);
    void disconnect();
    boolean isBusy();
    void setOxygenSyncListener(OxygenSyncListener listener);
    void setHeartRateSyncListener(HeartRateSyncListener listener);
    String getDeviceAddress();
    void setTemperatureSyncListener(TemperatureSyncListener listener);
    void setAlarm(AlarmData alarm, ResultCallback<Boolean> callback);
    boolean isConnected(String address);
    void setDeviceAddress(String address);
    void release();
    void removeScanListener(BatteryLevelListener listener);
    void setDeviceConfig(String defaultMap, String amap, String googleMap);
    void makeDeviceVibration(int count);
    void setSyncProgressListener(ProgressCallback listener);
    void setHealthWarning(HealthWarningModel model, ResultCallback<Boolean> callback);
    void setBraceletListener(kotlin.jvm.functions.Function1<String, kotlin.Unit> listener);
    void setSleepSyncListener(SleepSyncListener listener);
    void queryDeviceBattery();
    void setBloodPressureSyncListener(BloodPressureSyncListener listener);
    void startScan(DeviceSyncCallback handler);
    void setAppReminderEnabled(boolean enabled);
    void init(Context context);
    void setPairedAddress(String address);
    void setConnectionListener(AddressGatedConnectionListener listener);
    void stopScan();
    void setBraceletStateListener(ResultCallback<Integer> listener);
    void stopSync();

    /** The call ended: an SDK that can stop its call alert does so; the ones here let it run out. */
    default void cancelCallReminder() {
    }

    /** The user removed the device: the SDK lets go of it. */
    default void unbindDevice() {
        // The default only disconnects, so anything else the SDK holds for the device stays unless
        // an implementation overrides this.
        disconnect();
    }

    /**
     * The key is the prefix plus the current device address, so each device keeps its own last
     * sync time and switching devices reads a different entry.
     */
    final class DeviceHistoryTime {
        private static final String BRACELET_LAST_HISTORY_PREFIX = "bracelet_last_history_sync_time_";

        /**
         * Returns null when there is no current address or when nothing, or an empty string, is
         * stored. Otherwise it returns the stored text.
         */
        public static String getLastHistorySyncTime(DeviceSdkAdapter manager) {
            String address = manager.getDeviceAddress();
            String result = null;
            if (address == null) {
                result = null;
            } else {
                String key = BRACELET_LAST_HISTORY_PREFIX + address;
                MMKV mmkv = MmkvHolder.mmkv;
                String value = mmkv.getString(key, "");
                // The null check keeps a null from getString from reaching length(), which would
                // throw.
                if (value == null) {
                    value = "";
                }
                // An empty stored value therefore reads the same as a missing one: null, meaning
                // no sync has been recorded.
                if (value.length() != 0) {
                    result = value;
                }
            }
            return result;
        }

        /**
         * Stores the current local time as 12 digits, year, month, day, hour (24-hour) and minute,
         * formatted with the default locale. Nothing is saved when there is no current address.
         */
        public static void saveHistorySyncTime(DeviceSdkAdapter manager) {
            String address = manager.getDeviceAddress();
            if (address == null) {
                return;
            }

            String key = BRACELET_LAST_HISTORY_PREFIX + address;
            Date date = new Date();
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
            // must not be shared.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
            String timestamp = formatter.format(date);
            MMKV mmkv = MmkvHolder.mmkv;
            mmkv.putString(key, timestamp);
        }
    }
}

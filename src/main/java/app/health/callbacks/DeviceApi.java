package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.api.RealTimeParamReport;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.HomePageData;
import com.selbedex.crabapple.iot.model.UserProfile;
import com.selbedex.crabapple.iot.viewmodel.BindCallback;
import com.selbedex.crabapple.iot.viewmodel.BindDetailCallback;
import com.selbedex.crabapple.iot.viewmodel.BindUserCallback;
import com.selbedex.crabapple.iot.viewmodel.CheckStatusCallback;
import com.selbedex.crabapple.iot.viewmodel.DeviceDetailCallback;
import com.selbedex.crabapple.iot.viewmodel.DeviceListCallback;
import com.selbedex.crabapple.iot.viewmodel.FindDeviceCallback;
import com.selbedex.crabapple.iot.viewmodel.HomeViewCallback;
import com.selbedex.crabapple.iot.viewmodel.RealtimeReportCallback;
import com.selbedex.crabapple.iot.viewmodel.UnbindDeviceCallback;

/**
 * Device requests. Each call reports through the callback it is given instead of returning a
 * value.
 */
public interface DeviceApi {
    void bindDeviceDetail(@androidx.annotation.NonNull BindDetailCallback callback, String deviceId);
    void loadHomeData(@androidx.annotation.NonNull HomeViewCallback callback, String deviceId);
    void refreshHome(@androidx.annotation.NonNull DeviceListCallback callback);
    void addDevice(@androidx.annotation.NonNull Device device, @androidx.annotation.NonNull BindCallback callback);
    void checkDeviceStatus(@androidx.annotation.NonNull CheckStatusCallback callback);
    void bindUserDevice(@androidx.annotation.NonNull UserProfile userProfile, @androidx.annotation.NonNull BindUserCallback callback);
    void unbindDevice(@androidx.annotation.NonNull UnbindDeviceCallback callback, String deviceId);
    /**
     * getHomePage takes three plain strings. Callers must pass them in the implementation's
     * expected order.
     */
    void getHomePage(String str, String str2, String str3, @androidx.annotation.NonNull ResultCallback<HomePageData> resultCallback);
    void searchDevice(@androidx.annotation.NonNull FindDeviceCallback callback, String deviceNum);
    /**
     * The raw ResultCallback leaves the result type unchecked at compile time.
     */
    void fetchSettings(@androidx.annotation.NonNull ResultCallback callback, String imei);
    /**
     * This method takes both an int deviceId and a String imeiId.
     */
    void fetchDeviceDetail(int deviceId, @androidx.annotation.NonNull DeviceDetailCallback callback, String imeiId);
    void loadUserProfile(@androidx.annotation.NonNull ResultCallback<UserProfile> resultCallback);
    void saveUserProfile(@androidx.annotation.NonNull UserProfile user, @androidx.annotation.NonNull ResultCallback<Boolean> resultCallback);
    /**
     * Sends a real-time parameter report. The outcome arrives through the callback.
     */
    void uploadRealTimeParams(@androidx.annotation.NonNull RealTimeParamReport report, @androidx.annotation.NonNull RealtimeReportCallback callback);
}

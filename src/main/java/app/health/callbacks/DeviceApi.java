/*
 * Declares the asynchronous device and user-profile operations that callers use. Each method
 * returns nothing and hands its outcome to a ResultCallback that the declarations mark as
 * non-null. Where the callback is typed Boolean, the caller learns only whether the operation
 * succeeded; the others deliver a model object or list. Devices are identified by a string id,
 * IMEI or device number depending on the method, so callers must pass the identifier each
 * declaration names.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.api.RealTimeParamReport;
import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import com.selbedex.crabapple.iot.model.LampSleepRealtimeData;
import com.selbedex.crabapple.iot.model.SleepReport;
import com.selbedex.crabapple.iot.model.HomePageData;
import com.selbedex.crabapple.iot.model.UserProfile;

import java.util.List;

public interface DeviceApi {
    void bindDeviceDetail(@androidx.annotation.NonNull ResultCallback<LampSleepRealtimeData> callback, String deviceId);
    void loadHomeData(@androidx.annotation.NonNull ResultCallback<Boolean> callback, String deviceId);
    void refreshHome(@androidx.annotation.NonNull ResultCallback<List<Device>> callback);
    void addDevice(@androidx.annotation.NonNull Device device, @androidx.annotation.NonNull ResultCallback<Boolean> callback);
    void checkDeviceStatus(@androidx.annotation.NonNull ResultCallback<List<WearableDeviceDTO>> callback);
    void bindUserDevice(@androidx.annotation.NonNull UserProfile userProfile, @androidx.annotation.NonNull ResultCallback<Boolean> callback);
    void unbindDevice(@androidx.annotation.NonNull ResultCallback<SleepReport> callback, String deviceId);
    /**
     * Unlike most methods here, the callback comes last, after the three device identifiers.
     */
    void getHomePage(String imei, String deviceType, String deviceModel, @androidx.annotation.NonNull ResultCallback<HomePageData> resultCallback);
    void searchDevice(@androidx.annotation.NonNull ResultCallback<Device> callback, String deviceNum);
    void fetchSettings(@androidx.annotation.NonNull ResultCallback<Boolean> callback, String imei);
    /**
     * Takes both a numeric device id and an IMEI string.
     */
    void fetchDeviceDetail(int deviceId, @androidx.annotation.NonNull ResultCallback<DeviceDetailData> callback, String imeiId);
    void loadUserProfile(@androidx.annotation.NonNull ResultCallback<UserProfile> resultCallback);
    void saveUserProfile(@androidx.annotation.NonNull UserProfile user, @androidx.annotation.NonNull ResultCallback<Boolean> resultCallback);
    void uploadRealTimeParams(@androidx.annotation.NonNull RealTimeParamReport report, @androidx.annotation.NonNull ResultCallback<Boolean> callback);
}

/*
 * Extracts one named setting from an API response as an RxJava consumer. It casts the received
 * object to ApiResponse, takes its Setting data and looks up the stored key in the settings map,
 * then delivers the value to the result callback.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.api.Setting;
import com.selbedex.crabapple.network.ApiResponse;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public final class SettingConsumer<T> implements Consumer<Object> {
    public final String settingKey;
    public final ResultCallback<Object> callback;

    public SettingConsumer(ResultCallback callback, String settingKey) {
        this.settingKey = settingKey;
        this.callback = callback;
    }

    @Override
    public void accept(Object obj) {
        Map<String, Object> configMap;
        ApiResponse response = (ApiResponse)obj;
        Setting setting = (Setting)response.getData();
        if (setting != null) {
            configMap = setting.getSettings();
        } else {
            configMap = null;
        }
        // A missing Setting, a missing map or an absent key all deliver null as a success, not as
        // an error.
        this.callback.onSuccess(configMap != null ? configMap.get(settingKey) : null);
    }
}

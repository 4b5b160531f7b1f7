/*
 * Receives a message-reminder setting for one device, converts it to a MessageReminderConfig and
 * stores it in the cache under that device's IMEI.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.MessageReminderConfig;
import com.selbedex.crabapple.iot.util.MessageReminderCache;

import java.util.Map;

public final class MessageReminderListener implements ResultCallback<Object> {
    public final String imei;

    /**
     * The device id given here is the key under which the config is cached.
     */
    public MessageReminderListener(String deviceId) {
        this.imei = deviceId;
    }

    @Override
    public void onSuccess(Object data) {
        // Data that is not a Map reaches fromMap as null.
        Map<String, ? extends Object> configMap = data instanceof Map ? (Map) data : null;
        MessageReminderConfig config = MessageReminderConfig.Companion.fromMap(configMap);

        MessageReminderCache.saveConfig(imei, config);
        config.toString();
    }

    @Override
    public void onError(int code, String message) {
        // Errors are ignored; the cached config stays as it is.
    }
}

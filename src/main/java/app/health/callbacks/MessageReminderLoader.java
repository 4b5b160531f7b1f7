/*
 * Starts loading the message-reminder setting for a device through one shared SettingRepository,
 * and collects each resulting subscription in one shared CompositeDisposable.
 */
package app.health.callbacks;

import android.text.TextUtils;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class MessageReminderLoader {
    public static final SettingRepository reminderRepository = new SettingRepository();
    public static final CompositeDisposable disposables = new CompositeDisposable();

    public static void subscribeMessageReminder(String deviceId) {
        // An empty or null device id starts no request and adds nothing to the disposables.
        if (TextUtils.isEmpty(deviceId)) {
            Disposable.empty();
            return;
        }

        // The listener caches the config once the query succeeds.
        disposables.add(
                reminderRepository.querySettingInfo(
                        new MessageReminderListener(deviceId),
                        deviceId,
                        "mesageReminder"
                )
        );
    }
}

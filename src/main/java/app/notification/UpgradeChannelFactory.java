/*
 * Creates the upgrade-download notification channel at low importance, which the platform shows
 * without sound. Also creates a formatter that gives year-month-day and 24-hour hour:minute:second
 * text.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.time.format.DateTimeFormatter;

public final class UpgradeChannelFactory {
    public static NotificationChannel createUpgradeChannel() {
        return new NotificationChannel(
                "upgrade_download_channel",
                "升级下载通知",
                NotificationManager.IMPORTANCE_LOW
        );
    }

    public static DateTimeFormatter createTimestampFormatter() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    }
}

/*
 * Sets the channel description, which says the channel shows the progress of app upgrade
 * downloads.
 */
package app.notification;

import android.app.NotificationChannel;

public final class ChannelDescriptionSetter {
    public static void applyDescription(NotificationChannel channel) {
        channel.setDescription("用于显示应用升级下载进度");
    }

}

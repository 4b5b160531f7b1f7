/*
 * Turns off the channel's sound by passing a null sound URI and null audio attributes.
 */
package app.notification;

import android.app.NotificationChannel;

public final class ChannelSoundMuter {
    public static void muteChannel(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}

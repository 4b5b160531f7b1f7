/*
 * Starts the intent as a foreground service from the activity; this call needs API level 26 or
 * later.
 */
package app.notification;

import android.app.Activity;
import android.content.Intent;

public final class ForegroundServiceStarter {
    public static void startForeground(Activity activity, Intent intent) {
        activity.startForegroundService(intent);
    }
}

/*
 * Runs one of several delayed actions, chosen by kind. Kind 0 clears the note detail fragment's
 * isUserScrolling flag. Kind 1 runs only while NotificationChannels.active is set; it feeds the
 * most recent stored notification into the reminder, or without one, the reminder's last text. Any
 * other kind does nothing.
 */
package app.callbacks;

import android.animation.AnimatorSet;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.iot.notification.NotificationChannels;
import com.selbedex.crabapple.iot.notification.NotificationMonitorService;
import com.selbedex.crabapple.iot.notification.NotificationReminder;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

public final class DelayedActionRunnable implements Runnable {
    // Selects which delayed body runs.
    public final int kind;

    /**
     * Cast per kind in run(); a mismatched runtime type throws ClassCastException.
     */
    public final Object target;

    public DelayedActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                AiNoteDetailFragment fragment = (AiNoteDetailFragment) obj;
                fragment.isUserScrolling = false;
                break;
            }
            case 1: {
                NotificationReminder reminder = (NotificationReminder) obj;
                if (NotificationChannels.active) {
                    // The Pair's first and second values are passed in that order as the two
                    // strings of handleIncomingText.
                    kotlin.Pair latest = NotificationMonitorService.NotificationStore.getRecentNotification();
                    if (latest != null) {
                        reminder.handleIncomingText((String) latest.getFirst(), (String) latest.getSecond());
                    } else if (reminder.lastText.length() > 0) {
                        reminder.handleIncomingText("", reminder.lastText);
                    }
                }
                break;
            }
            default:
                // (ExoPlayer's and Material's own posted tasks, merged here by the shrinker, are left to those libraries.)
                break;
        }
    }
}

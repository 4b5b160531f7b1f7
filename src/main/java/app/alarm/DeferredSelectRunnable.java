/*
 * Holds a position and its reminder switch controller so that selecting the position can run later
 * as a Runnable. By then, the controller's current position may have changed.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredSelectRunnable implements Runnable {
    public final int position;
    public final ReminderSwitchController owner;

    public DeferredSelectRunnable(int position, ReminderSwitchController reminderSwitchController) {
        this.position = position;
        this.owner = reminderSwitchController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReminderSwitchController controller = this.owner;
        // A null controller fails this Kotlin null check and throws instead of being skipped.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // Only applies while the position is still the current one.
        if (this.position == controller.currentPosition) {
            controller.selectPosition(this.position, false, true);
        }
    }
}

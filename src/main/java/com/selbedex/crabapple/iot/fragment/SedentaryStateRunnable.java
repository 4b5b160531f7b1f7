/*
 * Handler task that drives SedentaryReminderFragment's reminder mode. It does nothing once
 * isReleased is set. Otherwise it promotes a queued pendingMode to currentMode and reposts itself,
 * or else acts on currentMode using the fragment's saveToken. The show flag chooses between
 * applyReminder and sendReminderCommand for the first two mode ordinals.
 */
package com.selbedex.crabapple.iot.fragment;

public final class SedentaryStateRunnable
        implements Runnable {

    public final SedentaryReminderFragment fragment;

    public final boolean show;

    public SedentaryStateRunnable(SedentaryReminderFragment sedentaryReminderFragment, boolean show) {
        fragment = sedentaryReminderFragment;
        this.show = show;
    }

    @Override
    public final void run() {
        SedentaryReminderFragment sedentaryreminderfragment;
        boolean posted;
        SedentaryReminderFragment.ReminderMode pending;
        SedentaryReminderFragment.ReminderMode mode;
        sedentaryreminderfragment = fragment;
        // isReleased is checked when the task runs, because the task may execute after the
        // fragment has been released.
        if (!sedentaryreminderfragment.isReleased) {
            posted = false;
            pending = sedentaryreminderfragment.pendingMode;
            // A pending mode change takes precedence over the current mode.
            if (pending != null) {
                sedentaryreminderfragment.pendingMode = null;
                sedentaryreminderfragment.currentMode = pending;
                // The reposted task always has show set to true, so after a pending mode is taken
                // the follow-up run calls applyReminder; this run does no further work.
                sedentaryreminderfragment.handler.post(new SedentaryStateRunnable(
                        sedentaryreminderfragment,
                        true));
                posted = true;
            }
            if (!posted) {
                mode = sedentaryreminderfragment.currentMode;
                // A null currentMode, or a mode with ordinal 2 or higher, leads to no action.
                if (mode != null) {
                    // Kotlin's when-mapping of the mode's ordinal.
                    switch (mode.ordinal() + 1) {
                        case 1 -> {
                            if (show) {
                                SedentaryReminderFragment.applyReminder(
                                        sedentaryreminderfragment.saveToken,
                                        sedentaryreminderfragment);
                            } else {
                                // With show false, ordinal 0 sends the command with true as its
                                // second argument and ordinal 1 sends it with false; the third
                                // argument is false in both cases.
                                sedentaryreminderfragment.sendReminderCommand(
                                        sedentaryreminderfragment.saveToken,
                                        true,
                                        false);
                            }
                        }
                        case 2 -> {
                            if (show) {
                                SedentaryReminderFragment.applyReminder(
                                        sedentaryreminderfragment.saveToken,
                                        sedentaryreminderfragment);
                            } else {
                                sedentaryreminderfragment.sendReminderCommand(
                                        sedentaryreminderfragment.saveToken,
                                        false,
                                        false);
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Applies a sedentary-reminder switch query result to the fragment at most once. It does nothing
 * if the fragment is released or the switch state is already loaded. Otherwise it marks the query
 * settled. A failed query, or support data without a sedentary value, falls back to loadSettings;
 * a usable value is applied, and the collected settings are stored as savedSettings.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData;

public final class SedentaryReminderRunnable implements Runnable {
    public final SedentaryReminderFragment sedentaryReminderFragment;
    public final boolean enabled;
    public final ShortcutSwitchSupportData switchSupportData;

    public SedentaryReminderRunnable(SedentaryReminderFragment sedentaryReminderFragment, boolean enabled,
                                     ShortcutSwitchSupportData shortcutSwitchSupportData) {
        this.sedentaryReminderFragment = sedentaryReminderFragment;
        this.enabled = enabled;
        this.switchSupportData = shortcutSwitchSupportData;
    }

    @Override
    public final void run() {
        // Stays null when no support data arrived, which sends the code to the loadSettings path.
        Boolean bool = null;
        SedentaryReminderFragment sedentaryReminderFragment = this.sedentaryReminderFragment;
        if (!sedentaryReminderFragment.isReleased) {
            if (this.switchSupportData != null) {
                bool = this.switchSupportData
                        .getSedentaryReminder();
            }
            SedentaryReminderFragment sedentaryReminderFragment2 = this.sedentaryReminderFragment;
            // switchStateLoaded makes the apply happen only once; the release check is repeated
            // here before any state is touched.
            if (!sedentaryReminderFragment2.switchStateLoaded && !sedentaryReminderFragment2.isReleased) {
                sedentaryReminderFragment2.querySettled = true;
                // With enabled false, the value is ignored even when present.
                if (!this.enabled || bool == null) {
                    sedentaryReminderFragment2.loadSettings();
                    return;
                }
                // Set before applying, so the check below holds and savedSettings is taken after
                // the new state is shown.
                sedentaryReminderFragment2.switchStateLoaded = true;
                sedentaryReminderFragment2.applySwitchState(bool);
                if (this.sedentaryReminderFragment.switchStateLoaded) {
                    this.sedentaryReminderFragment.savedSettings = this.sedentaryReminderFragment.collectSettings();
                }
            }
        }
    }
}

package com.selbedex.crabapple.iot.fragment;

import android.view.View;

/**
 * Selects one of the sedentary time slots by index and sends it, as the page's other changes are.
 */
public final class SedentaryTimeClickListener implements View.OnClickListener {
    public final int index;
    public final SedentaryReminderFragment fragment;

    public SedentaryTimeClickListener(int index, SedentaryReminderFragment sedentaryReminderFragment) {
        this.fragment = sedentaryReminderFragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        SedentaryReminderFragment sedentaryReminderFragment = this.fragment;
        // The index is stored before both refresh calls so that they see the new selection.
        sedentaryReminderFragment.selectedIndex = this.index;
        sedentaryReminderFragment.refreshSelection();
        sedentaryReminderFragment.updateTimeLabels();
        sedentaryReminderFragment.submit(SedentaryReminderFragment.ReminderMode.SETTINGS);
    }
}

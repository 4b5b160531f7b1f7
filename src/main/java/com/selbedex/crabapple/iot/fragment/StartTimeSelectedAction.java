/*
 * Stores the hour and minute chosen in the start-time picker on the fragment, then refreshes its
 * labels and submits the do-not-disturb setting.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StartTimeSelectedAction extends Lambda implements Function2 {
    public final DoNotDisturbFragment fragment;

    public StartTimeSelectedAction(DoNotDisturbFragment doNotDisturbFragment) {
        super(2);
        this.fragment = doNotDisturbFragment;
    }

    @Override
    public final Object invoke(Object hour, Object minute) {
        int startHour = ((Number) hour).intValue();
        int startMinute = ((Number) minute).intValue();
        // Both fields are written before the label refresh and the submit, so each of them sees
        // the new start time.
        fragment.startHour = startHour;
        fragment.startMinute = startMinute;
        fragment.updateTimeLabels();
        DoNotDisturbFragment.submitDoNotDisturb(fragment);
        return Unit.INSTANCE;
    }
}

/*
 * Stores the hour and minute chosen in the end-time picker on the fragment, then refreshes its
 * labels and submits the do-not-disturb setting.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EndTimeSelectedAction extends Lambda implements Function2 {
    public final DoNotDisturbFragment fragment;

    public EndTimeSelectedAction(DoNotDisturbFragment doNotDisturbFragment) {
        super(2);
        this.fragment = doNotDisturbFragment;
    }

    @Override
    public final Object invoke(Object hour, Object minute) {
        int endHour = ((Number) hour).intValue();
        int endMinute = ((Number) minute).intValue();
        // Both fields are set first so the label refresh and the submit each see the new end time.
        fragment.endHour = endHour;
        fragment.endMinute = endMinute;
        fragment.updateTimeLabels();
        DoNotDisturbFragment.submitDoNotDisturb(fragment);
        return Unit.INSTANCE;
    }
}

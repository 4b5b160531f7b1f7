/*
 * Receives the hour and minute picked for the end time, writes them to the fragment's endHour and
 * endMinute, refreshes the time display, and then saves the settings.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;



public final class EndTimeSelectedCallback extends Lambda implements Function2 {
    public final BloodOxygenSettingFragment fragment;

    public EndTimeSelectedCallback(BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        super(2);
        this.fragment = bloodOxygenSettingFragment;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Values arrive boxed; casting to Number accepts any numeric type. For example, 22 and 30
        // become endHour 22 and endMinute 30.
        int resolvedH = ((Number) p1).intValue();
        int resolvedM = ((Number) p2).intValue();
        BloodOxygenSettingFragment fragment = this.fragment;
        fragment.endHour = resolvedH;
        fragment.endMinute = resolvedM;
        fragment.updateTimeUi();
        BloodOxygenSettingFragment.saveSettings(fragment);
        return Unit.INSTANCE;
    }
}

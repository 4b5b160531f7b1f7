/*
 * Applies a picked hour and minute to either the start or the end of a health-monitor time range.
 * It validates the result through the fragment, and only a valid range becomes the current state
 * and is sent out with applyConfig.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.fragment.HealthMonitorFragment.MonitorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HealthMonitorTimeRangeAction extends Lambda implements Function2 {
    public final boolean useStartTime;
    public final HealthMonitorFragment.MonitorState timeRange;
    public final HealthMonitorFragment fragment;

    @Override
    public final Object invoke(Object hourValue, Object minuteValue) {
        // Both arguments arrive boxed and are unboxed through Number.
        int h = ((Number)hourValue).intValue();
        int min = ((Number)minuteValue).intValue();
        MonitorState timeRange = this.timeRange;
        MonitorState updated;

        // the fields that are not picked here are taken over from timeRange
        updated = this.useStartTime ? timeRange.copy(timeRange.getEnabled(), h, min, timeRange.getEndHour(), timeRange.getEndMinute(), timeRange.getIntervalMinutes()) : timeRange.copy(timeRange.getEnabled(), timeRange.getStartHour(), timeRange.getStartMinute(), h, min, timeRange.getIntervalMinutes());

        MonitorState newState = updated;
        HealthMonitorFragment fragment = this.fragment;
        // isValidRange decides the outcome. If the range is rejected, a toast is shown and
        // currentState, the UI and the device config stay unchanged.
        if (!fragment.isValidRange(newState)) {
            fragment.showToast("开始时间必须早于结束时间");
        } else {
            // The state is set before refreshUi and applyConfig so that both read the new range.
            fragment.state.currentState = newState;
            fragment.refreshUi();
            fragment.applyConfig();
        }

        return Unit.INSTANCE;
    }

    /**
     * useStartTime chooses which end of the range the picked time replaces. For example,
     * 08:00–22:00 with a start pick of 07:30 gives 07:30–22:00.
     */
    public HealthMonitorTimeRangeAction(boolean useStartTime, MonitorState timeRange, HealthMonitorFragment fragment) {
        super(2);
        this.useStartTime = useStartTime;
        this.timeRange = timeRange;
        this.fragment = fragment;
    }
}

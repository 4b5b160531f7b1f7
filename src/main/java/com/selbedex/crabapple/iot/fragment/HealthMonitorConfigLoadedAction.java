/*
 * Applies a health-monitor config read from the wristband to the fragment. If the fragment is
 * still added, it ends loading and re-enables the controls. It then decodes the packet bytes into
 * a MonitorState, stores that state as both the saved and the current state, and refreshes the UI.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.iot.fragment.HealthMonitorFragment.MonitorState;
import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.config.HealthDataPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HealthMonitorConfigLoadedAction extends Lambda implements Function1 {
    public final HealthMonitorFragment fragment;

    @Override
    public final Object invoke(Object value) {
        Unit result;
        WristbandConfig config = (WristbandConfig)value;
        Intrinsics.checkNotNullParameter(config, "config");
        HealthMonitorFragment fragment = this.fragment;
        // A callback that arrives after the fragment is removed does nothing.
        if (fragment.isAdded()) {
            fragment.isLoading = false;
            fragment.hideLoading();
            fragment.setControlsEnabled(true);
            HealthDataPacket packet = config.packet;
            if (packet == null) {
                result = null;
            } else {
                // bytes: [0] enabled, [1..2] start, [3..4] end, [5..6] interval, big-endian
                byte[] bytes = packet.bytes;
                // The two bytes form an unsigned big-endian value: 0x01 and 0x2C give 300, which
                // is then converted by toMinutes. Negative results are clamped to 0.
                int startMinutes = HealthDataPacket.toMinutes((bytes[1] & 255) << 8 | bytes[2] & 255);
                if (startMinutes < 0) {
                    startMinutes = 0;
                }

                int endMinutes = HealthDataPacket.toMinutes((bytes[3] & 255) << 8 | bytes[4] & 255);
                if (endMinutes < 0) {
                    endMinutes = 0;
                }

                boolean enabled = bytes[0] == 1;
                // The minutes are split into hour and minute: 75 gives 1 and 15.
                int startHour = startMinutes / 60;
                int startMinute = startMinutes % 60;
                int endHour = endMinutes / 60;
                int endMinute = endMinutes % 60;
                int defaultInterval = 5;
                int interval = (bytes[5] & 255) << 8 | bytes[6] & 255;
                int clampedInterval;
                // The raw interval is clamped to the range 5 to 720. A value of 3 becomes 5, 0x03
                // 0x00 (768) becomes 720, and 30 stays 30. The code assumes the packet holds at
                // least seven bytes.
                if (interval < 5) {
                    clampedInterval = defaultInterval;
                } else {
                    clampedInterval = Math.min(interval, 720);
                }

                // The interval is kept at least 1.
                int safeInterval = clampedInterval < 1 ? 1 : clampedInterval;
                MonitorState state = new MonitorState(enabled, startHour, startMinute, endHour, endMinute, safeInterval);
                // Both fields get the same object, so the saved and current states match right
                // after a load.
                fragment.state.savedState = state;
                fragment.state.currentState = state;
                fragment.refreshUi();
                result = Unit.INSTANCE;
            }

            // With no packet, the state is left as it was and the UI is only refreshed.
            if (result == null) {
                fragment.refreshUi();
            }
        }

        return Unit.INSTANCE;
    }


    public HealthMonitorConfigLoadedAction(HealthMonitorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }


}

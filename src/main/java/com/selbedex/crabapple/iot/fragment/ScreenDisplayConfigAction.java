/*
 * Success handler for reading the screen display settings from the wristband, run only while the
 * fragment is still added. It ends the loading state and re-enables the controls. A config with no
 * packet produces a failure toast. Otherwise the packet is unpacked into the fragment's enabled
 * flag, start and end times and a ScreenTimeConfig, and then the enabled state and the summary are
 * refreshed.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.config.HealthDataPacket;

public final class ScreenDisplayConfigAction extends Lambda implements Function1 {
    public final ScreenDisplayFragment fragment;

    public ScreenDisplayConfigAction(ScreenDisplayFragment screenDisplayFragment) {
        super(1);
        this.fragment = screenDisplayFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        WristbandConfig config = (WristbandConfig) obj;
        Intrinsics.checkNotNullParameter(config, "config");
        ScreenDisplayFragment fragment = this.fragment;
        // Skipped entirely once the fragment is detached, so a late result touches no views.
        if (fragment.isAdded()) {
            fragment.isLoading = false;
            fragment.hideLoading();
            fragment.setControlsEnabled(true);
            HealthDataPacket packet = config.packet;
            if (packet == null) {
                fragment.showToast("读取抬腕亮屏配置失败");
            } else {
                byte[] bArr = packet.data;
                fragment.devicePacket = bArr;
                boolean isEnabled = true;
                // Bytes are signed, so stored values of 128 and above read as negative and count
                // as off, just like zero.
                if (bArr[0] <= 0) {
                    isEnabled = false;
                }
                fragment.enabled = isEnabled;
                // Bytes 1 and 2 form a big-endian 16-bit value: 0x01 and 0x2C give 300. Bytes 3
                // and 4 form the end value the same way.
                int startValue = ((bArr[1] & 255) << 8) | (bArr[2] & 255);

                int startMinutes = HealthDataPacket.decodeMinutes(startValue);
                // Negative decoded values are clamped to zero, which means 00:00.
                if (startMinutes < 0) {
                    startMinutes = 0;
                }
                int endValue = ((bArr[3] & 255) << 8) | (bArr[4] & 255);

                int endMinutes = HealthDataPacket.decodeMinutes(endValue);
                if (endMinutes < 0) {
                    endMinutes = 0;
                }
                // Minutes are split into an hour and a minute: 450 becomes 7 and 30.
                int startHour = startMinutes / 60;
                fragment.startHour = startHour;
                int startMinute = startMinutes % 60;
                fragment.startMinute = startMinute;
                int endHour = endMinutes / 60;
                fragment.endHour = endHour;
                int endMinute = endMinutes % 60;
                fragment.endMinute = endMinute;
                boolean enabled = fragment.enabled;
                ScreenDisplayFragment.ScreenTimeConfig timeConfig = new ScreenDisplayFragment.ScreenTimeConfig(startHour, startMinute, endHour, endMinute, enabled);
                fragment.timeConfig = timeConfig;
                fragment.timeRangeEnabled = enabled;
                fragment.applyEnabledState(enabled);
                fragment.updateSummary();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Deferred check that resends the heart-rate setting to the bracelet. It sends only when the
 * fragment's switch state has been synced and the on-screen heart-rate switch still agrees with
 * the requested type.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.databinding.FragmentBraceletBinding;

public final class BraceletHeartRateRunnable implements Runnable {
    public final BraceletFragment fragment;
    public final int type;
    public final boolean enabled;

    public BraceletHeartRateRunnable(BraceletFragment braceletFragment, int type, boolean enabled) {
        this.fragment = braceletFragment;
        this.type = type;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        BraceletFragment braceletFragment = this.fragment;
        Intrinsics.checkNotNullParameter(braceletFragment, "this$0");
        BraceletFragment.SwitchState switchState = braceletFragment.switchState;
        if (switchState.synced) {
            boolean isChecked = ((FragmentBraceletBinding) braceletFragment.getBinding())
                    .itemHeartRateMonitor.switchAction.isChecked();
            int type = this.type;
            // Type 1 acts only if the switch is checked and type 2 only if it is unchecked; any
            // other type never sends. The enabled value captured at construction is sent, not the
            // switch's current value.
            if ((isChecked && type == 1) || (!isChecked && type == 2)) {
                braceletFragment.sendSetting(BraceletFragment.BraceletDataType.HEART_RATE, switchState.heartRate,
                        this.enabled, false);
            }
        }
    }
}

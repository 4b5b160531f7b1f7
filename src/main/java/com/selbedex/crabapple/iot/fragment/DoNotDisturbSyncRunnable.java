/*
 * Runnable that applies the do-not-disturb state read from the device to a DoNotDisturbFragment,
 * at most once. It does nothing after the fragment is destroyed or once device state is already
 * loaded. Otherwise it sets syncFinished and then takes one of two paths: it applies the device
 * value and records it as the baseline DndSettings, or it falls back to default settings.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.databinding.FragmentDoNotDisturbBinding;
import com.selbedex.crabapple.iot.utesdk.model.ShortcutSwitchSupportData;

public final class DoNotDisturbSyncRunnable implements Runnable {
    public final DoNotDisturbFragment fragment;
    public final boolean checked;
    public final ShortcutSwitchSupportData supportData;

    public DoNotDisturbSyncRunnable(DoNotDisturbFragment doNotDisturbFragment,
                                    boolean checked,
                                    ShortcutSwitchSupportData shortcutSwitchSupportData) {
        this.fragment = doNotDisturbFragment;
        this.checked = checked;
        this.supportData = shortcutSwitchSupportData;
    }

    @Override
    public final void run() {
        DoNotDisturbFragment doNotDisturbFragment = this.fragment;
        Intrinsics.checkNotNullParameter(doNotDisturbFragment, "this$0");
        if (!doNotDisturbFragment.destroyed) {
            ShortcutSwitchSupportData data = this.supportData;
            Boolean doNotDisturb;
            if (data != null) {
                doNotDisturb = data.getDoNotDisturb();
            } else {
                doNotDisturb = null;
            }
            // deviceStateLoaded makes this block one-shot. The first run that finds a device value
            // sets the flag, and later runs skip the whole block, including the syncFinished
            // update.
            if (!doNotDisturbFragment.deviceStateLoaded && !doNotDisturbFragment.destroyed) {
                doNotDisturbFragment.syncFinished = true;
                // Defaults are used when checked is false, when supportData is null, or when it
                // reports no do-not-disturb value.
                if (this.checked && doNotDisturb != null) {
                    doNotDisturbFragment.deviceStateLoaded = true;
                    doNotDisturbFragment.applyDeviceState(doNotDisturb);
                    // The flag is read again after applyDeviceState runs, so the baseline is
                    // recorded only if it is still set. The baseline combines the switch as it
                    // stands now with the fragment's start and end times.
                    if (doNotDisturbFragment.deviceStateLoaded) {
                        // Remember the state read from the device as the baseline
                        boolean isChecked = ((FragmentDoNotDisturbBinding) doNotDisturbFragment.getBinding())
                                .switchAction.isChecked();
                        int startHour = doNotDisturbFragment.startHour;
                        int startMinute = doNotDisturbFragment.startMinute;
                        int endHour = doNotDisturbFragment.endHour;
                        int endMinute = doNotDisturbFragment.endMinute;
                        doNotDisturbFragment.dndSettings = new DoNotDisturbFragment.DndSettings(
                                startHour, startMinute, endHour, endMinute, isChecked);
                    }
                } else {
                    doNotDisturbFragment.applyDefaultSettings();
                }
            }
        }
    }
}

/*
 * Deferred task that applies a blood-oxygen switch change to BloodOxygenSettingFragment. It acts
 * only if its position still equals the fragment's currentPosition when it runs.
 */
package com.selbedex.crabapple.iot.fragment;

public final class BloodOxygenSwitchRunnable
        implements Runnable {

    public final int position;

    public final BloodOxygenSettingFragment fragment;

    public BloodOxygenSwitchRunnable(int position, BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        this.position = position;
        fragment = bloodOxygenSettingFragment;
    }

    @Override
    public final void run() {
        BloodOxygenSettingFragment settingFragment;
        settingFragment = fragment;
        // Only applies while no newer change has replaced this one.
        if (position == settingFragment.currentPosition) {
            BloodOxygenSettingFragment.BloodOxygenSwitchMode mode;
            mode = settingFragment.switchMode;
            // The on/off argument is true when switchMode is SWITCH_AUTOMATIC_ONLY or
            // SWITCH_WITH_PERIOD and false for any other mode; the last argument is always true
            // here.
            settingFragment.applySwitchState(
                    position,
                    mode == BloodOxygenSettingFragment.BloodOxygenSwitchMode.SWITCH_AUTOMATIC_ONLY
                            || mode == BloodOxygenSettingFragment.BloodOxygenSwitchMode.SWITCH_WITH_PERIOD,
                    true);
        }
    }
}

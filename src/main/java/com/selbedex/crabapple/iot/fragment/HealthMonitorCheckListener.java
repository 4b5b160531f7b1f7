/*
 * Forwards a switch's checked-state changes to HealthMonitorFragment.onSwitchToggled, passing only
 * the new state and ignoring which button changed.
 */
package com.selbedex.crabapple.iot.fragment;

import android.widget.CompoundButton;
import kotlin.jvm.internal.Intrinsics;

public final class HealthMonitorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HealthMonitorFragment fragment;

    public HealthMonitorCheckListener(HealthMonitorFragment healthMonitorFragment) {
        this.fragment = healthMonitorFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HealthMonitorFragment monitorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(monitorFragment, "this$0");
        // CompoundButton calls this for user taps and for programmatic setChecked calls that
        // change the state, so onSwitchToggled sees both.
        monitorFragment.onSwitchToggled(isChecked);
    }
}

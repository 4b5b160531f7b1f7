/*
 * Forwards each checked-state change of the do-not-disturb switch to the fragment's
 * onSwitchChanged with the new state as given.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

public final class DoNotDisturbSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DoNotDisturbFragment fragment;

    public DoNotDisturbSwitchListener(DoNotDisturbFragment doNotDisturbFragment) {
        this.fragment = doNotDisturbFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DoNotDisturbFragment doNotDisturbFragment = this.fragment;
        // A fragment that was null at construction makes this check throw on the first switch
        // change, before onSwitchChanged is reached.
        Intrinsics.checkNotNullParameter(doNotDisturbFragment, "this$0");
        doNotDisturbFragment.onSwitchChanged(isChecked);
    }
}

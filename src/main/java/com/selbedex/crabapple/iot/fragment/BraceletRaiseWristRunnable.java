/*
 * Deferred task that sends the RAISE_WRIST setting for the fragment's current device, using the
 * enabled flag captured at construction.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class BraceletRaiseWristRunnable implements Runnable {
    public final BraceletFragment fragment;
    public final boolean raiseWristEnabled;

    public BraceletRaiseWristRunnable(BraceletFragment fragment, boolean raiseWristEnabled) {
        this.fragment = fragment;
        this.raiseWristEnabled = raiseWristEnabled;
    }

    @Override
    public final void run() {
        BraceletFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // settings.deviceId is read when run executes, not when the runnable is built, so a device
        // change in between is picked up.
        fragment.sendSetting(BraceletFragment.BraceletDataType.RAISE_WRIST, fragment.settings.deviceId, this.raiseWristEnabled, false);
    }
}

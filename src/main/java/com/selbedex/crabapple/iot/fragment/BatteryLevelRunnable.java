/*
 * Shows a bracelet's battery percentage in the fragment's battery label. It is built with a level
 * and posted to run later, and it writes text only when the level is a valid percentage.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentBraceletBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryLevelRunnable implements Runnable {
    public final BraceletFragment fragment;
    public final int level;

    public BatteryLevelRunnable(BraceletFragment braceletFragment, int level) {
        this.fragment = braceletFragment;
        this.level = level;
    }

    @Override
    public final void run() {
        BaseFragment baseFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        int level = this.level;
        boolean inRange = false;
        // Only 0 to 100 pass, so 101 or -1 leaves the label's previous text unchanged.
        if (level >= 0 && level < 101) {
            inRange = true;
        }
        if (inRange) {
            ((FragmentBraceletBinding) baseFragment.getBinding()).tvBattery.setText("电量：" + level + '%');
        }
    }
}

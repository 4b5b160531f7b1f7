/*
 * Holds a battery level and a WatchFragment and, when run, shows that level as a percentage in the
 * fragment's battery text view.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.databinding.FragmentWatchBinding;

public final class BatteryTextUpdater implements Runnable {
    public final int level;
    public final WatchFragment fragment;

    public BatteryTextUpdater(int i, WatchFragment watchFragment) {
        this.level = i;
        this.fragment = watchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WatchFragment watchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(watchFragment, "this$0");
        int level = this.level;
        // Levels outside 0 to 100 leave the text unchanged; for example 57 shows as "57%", while
        // -1 or 101 are ignored.
        if (level >= 0 && level <= 100) {
            ((FragmentWatchBinding) watchFragment.getBinding()).tvBattery.setText(level + "%");
        }
    }
}

/*
 * Runs a delayed state refresh for one bracelet data type. It captures the state index at posting
 * time and updates the fragment only if the shared state still has that index when the runnable
 * runs.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class BraceletStateRunnable implements Runnable {
    public final int index;
    public final BraceletFragment.BraceletState state;
    public final BraceletFragment fragment;
    public final BraceletFragment.BraceletDataType dataType;

    public BraceletStateRunnable(int index, BraceletFragment.BraceletState state, BraceletFragment bleConfigFragment, BraceletFragment.BraceletDataType dataType) {
        this.index = index;
        this.state = state;
        this.fragment = bleConfigFragment;
        this.dataType = dataType;
    }

    @Override
    public final void run() {
        BraceletFragment.BraceletState state = this.state;
        Intrinsics.checkNotNullParameter(state, "$state");
        BraceletFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BraceletFragment.BraceletDataType dataType = this.dataType;
        Intrinsics.checkNotNullParameter(dataType, "$type");
        // When the state has advanced since posting (captured 3, current 4), the call is skipped,
        // so a stale timer cannot overwrite newer progress.
        if (index == state.index) {
            fragment.updateState(dataType, index, false, true);
        }
    }
}

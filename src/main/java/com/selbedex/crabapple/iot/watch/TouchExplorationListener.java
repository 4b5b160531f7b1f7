package com.selbedex.crabapple.iot.watch;

import com.google.android.material.search.SearchBar;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class TouchExplorationListener implements Consumer, n0.d_2 {
    public final Object target;

    public TouchExplorationListener(Object target) {
        this.target = target;
    }

    /**
     * Focusable-in-touch-mode follows the flag: on while touch exploration is enabled, off
     * otherwise.
     */
    @Override // n0.d_2
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForTouchExplorationListener((Function1) this.target, value);
    }
}

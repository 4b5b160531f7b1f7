package com.selbedex.crabapple.iot.watch;

import com.google.android.material.search.SearchBar;

import rc.d_2;

public final class TouchExplorationListener implements d_2, n0.d_2 {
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
        int ignored = SearchBar.y0;
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        WatchSdkManager.invokeForTouchExplorationListener((de.l_2) this.target, value);
    }
}

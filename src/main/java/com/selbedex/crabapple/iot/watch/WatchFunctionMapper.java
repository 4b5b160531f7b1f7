package com.selbedex.crabapple.iot.watch;

import de.l_2;

import rc.e_2;

/**
 * Each apply is forwarded to WatchSdkManager.applyMapper with the stored callback.
 */
public final class WatchFunctionMapper implements e_2 {
    public final l_2 callback;

    public WatchFunctionMapper(l_2 function1) {
        this.callback = function1;
    }

    @Override
    public final Object apply(Object obj) {
        return WatchSdkManager.applyMapper(this.callback, obj);
    }
}

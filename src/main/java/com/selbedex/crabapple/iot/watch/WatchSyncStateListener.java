package com.selbedex.crabapple.iot.watch;

import kotlin.jvm.internal.Intrinsics;

public interface WatchSyncStateListener {
    /**
     * state is a plain int code; no constants for it are declared here.
     */
    void onState(int state);
    void onError(Throwable throwable);

    final class DefaultImpls {
        /**
         * Static fallback for onError; it only passes error to Intrinsics.g.
         */
        public static void onError(WatchSyncStateListener watchSyncStateListener, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }
}

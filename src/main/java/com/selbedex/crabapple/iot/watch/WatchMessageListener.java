package com.selbedex.crabapple.iot.watch;

import kotlin.jvm.internal.Intrinsics;

public interface WatchMessageListener {
    void onMessage(int message);
    void onError(Throwable throwable);

    final class DefaultImpls {
        /**
         * Static fallback for onError; it passes error and its name to Intrinsics.g.
         */
        public static void onError(WatchMessageListener watchMessageListener, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }
}

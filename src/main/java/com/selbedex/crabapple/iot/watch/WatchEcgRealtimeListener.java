/*
 * Callback for realtime ECG samples delivered as int arrays, with onComplete and onError as its
 * other events and static fallbacks in DefaultImpls.
 */
package com.selbedex.crabapple.iot.watch;

import kotlin.jvm.internal.Intrinsics;

public interface WatchEcgRealtimeListener {
    void onData(int[] points);
    void onComplete();
    void onError(Throwable throwable);

    /**
     * Fallbacks: onComplete does nothing; onError only passes error to Intrinsics.g.
     */
    final class DefaultImpls {
        public static void onComplete(WatchEcgRealtimeListener watchEcgRealtimeListener) {
        }

        /**
         * Throws when error is null and otherwise does nothing.
         */
        public static void onError(WatchEcgRealtimeListener watchEcgRealtimeListener, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }
}

package com.selbedex.crabapple.iot.watch;

public interface WatchEcgRealtimeListener {
    /**
     * Each call delivers one batch of ECG sample points as ints.
     */
    void onData(int[] points);
    void onComplete();
    void onError(Throwable throwable);

    /**
     * Fallbacks: onComplete does nothing; onError only passes error to ee.n_2.g.
     */
    final class DefaultImpls {
        public static void onComplete(WatchEcgRealtimeListener watchEcgRealtimeListener) {
        }

        public static void onError(WatchEcgRealtimeListener watchEcgRealtimeListener, Throwable error) {
            ee.n_2.g(error, "error");
        }
    }
}

package com.selbedex.crabapple.iot.watch;

public interface WatchMessageListener {
    void onMessage(int message);
    void onError(Throwable throwable);

    final class DefaultImpls {
        /**
         * Static fallback for onError; it passes error and its name to ee.n_2.g.
         */
        public static void onError(WatchMessageListener watchMessageListener, Throwable error) {
            ee.n_2.g(error, "error");
        }
    }
}

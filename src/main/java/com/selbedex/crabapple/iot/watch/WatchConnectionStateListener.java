package com.selbedex.crabapple.iot.watch;

import sdk.ChatSession;

public interface WatchConnectionStateListener {
    void onStateChanged(ChatSession chatSession);
    void onError(Throwable error);

    final class DefaultImpls {
        /**
         * Static fallback for onError; it only passes error and its name to ee.n_2.g.
         */
        public static void onError(WatchConnectionStateListener watchConnectionStateListener, Throwable error) {
            ee.n_2.g(error, "error");
        }
    }
}

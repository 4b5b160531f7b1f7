package com.selbedex.crabapple.iot.watch;

import kotlin.jvm.internal.Intrinsics;

import sdk.ChatSession;

public interface WatchConnectionStateListener {
    void onStateChanged(ChatSession chatSession);
    void onError(Throwable error);

    final class DefaultImpls {
        /**
         * Static fallback for onError; it only passes error and its name to Intrinsics.g.
         */
        public static void onError(WatchConnectionStateListener watchConnectionStateListener, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }
}

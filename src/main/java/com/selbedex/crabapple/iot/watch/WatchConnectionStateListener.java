package com.selbedex.crabapple.iot.watch;

import kotlin.jvm.internal.Intrinsics;

import com.htsmart.wristband2.bean.ConnectionState;

public interface WatchConnectionStateListener {
    void onStateChanged(ConnectionState chatSession);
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

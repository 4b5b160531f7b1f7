package com.selbedex.crabapple.iot.watch;

import kotlin.jvm.internal.Intrinsics;

import com.htsmart.wristband2.bean.HealthyRealtimeData;

public interface WatchHealthyRealtimeListener {
    void onResult(HealthyRealtimeData otaResult);
    void onComplete();
    void onError(Throwable throwable);

    /**
     * Static fallbacks an implementation may delegate to; onComplete does nothing, onError passes
     * error to Intrinsics.g.
     */
    final class DefaultImpls {
        public static void onComplete(WatchHealthyRealtimeListener watchHealthyRealtimeListener) {
        }

        public static void onError(WatchHealthyRealtimeListener watchHealthyRealtimeListener, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }
}

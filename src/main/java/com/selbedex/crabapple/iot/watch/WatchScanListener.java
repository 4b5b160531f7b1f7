package com.selbedex.crabapple.iot.watch;

import kotlin.jvm.internal.Intrinsics;

import com.htsmart.wristband2.scanner.ScanDevice;

public interface WatchScanListener {
    void onStart();
    void onDeviceFound(ScanDevice deviceInfo);
    void onError(Throwable throwable);

    final class DefaultImpls {
        /**
         * Static fallback for onError; it only forwards error and its name to Intrinsics.g.
         */
        public static void onError(WatchScanListener watchScanListener, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
        }
    }
}

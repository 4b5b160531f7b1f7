package com.selbedex.crabapple.iot.watch;

import device.ScannedDevice;

public interface WatchScanListener {
    void onStart();
    void onDeviceFound(ScannedDevice deviceInfo);
    void onError(Throwable throwable);

    final class DefaultImpls {
        /**
         * Static fallback for onError; it only forwards error and its name to ee.n_2.g.
         */
        public static void onError(WatchScanListener watchScanListener, Throwable error) {
            ee.n_2.g(error, "error");
        }
    }
}

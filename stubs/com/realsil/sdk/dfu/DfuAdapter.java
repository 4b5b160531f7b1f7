// A stand-in for Realtek's DFU DfuAdapter (com.realsil.sdk.dfu), not served here: the callback the
// adapter reports to.
package com.realsil.sdk.dfu;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {
    public static class DfuHelperCallback {
        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onStateChanged(int state) {
        }

        public void onProgressChanged(DfuProgressInfo info) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo info) {
        }
    }
}

// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.scan;

import java.util.List;

public interface UteScanCallback {
    void onScanComplete(List<UteScanDevice> devices);
    void onScanning(UteScanDevice device);
}

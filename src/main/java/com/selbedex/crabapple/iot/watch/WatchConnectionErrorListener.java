/*
 * Single-method callback through which a ConnectionError value is reported to its implementer.
 */
package com.selbedex.crabapple.iot.watch;

import com.htsmart.wristband2.bean.ConnectionError;

public interface WatchConnectionErrorListener {
    void onError(ConnectionError watchError);
}

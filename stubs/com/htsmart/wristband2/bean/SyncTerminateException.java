// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: the error that ends a data sync.
package com.htsmart.wristband2.bean;

public class SyncTerminateException extends RuntimeException {
    /** The kind of record being received when the sync ended. */
    public int type;

    public SyncTerminateException() {
    }
}

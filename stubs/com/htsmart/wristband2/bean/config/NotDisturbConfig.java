// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a result type of the
// wristband's requests, passed on unchanged by the app.
package com.htsmart.wristband2.bean.config;

public class NotDisturbConfig {
    public byte[] bytes;

    public NotDisturbConfig() {
    }

    /** The config as the band sends it. */
    public NotDisturbConfig(byte[] bytes) {
        this.bytes = bytes;
    }
}

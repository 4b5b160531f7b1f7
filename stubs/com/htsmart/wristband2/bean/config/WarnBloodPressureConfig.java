// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a result type of the
// wristband's requests, passed on unchanged by the app.
package com.htsmart.wristband2.bean.config;

public class WarnBloodPressureConfig {
    public byte[] bytes;

    public WarnBloodPressureConfig() {
    }

    /** The config as the band sends it (at least 5 bytes). */
    public WarnBloodPressureConfig(byte[] bytes) {
        this.bytes = bytes;
    }
}

// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a result type of the
// wristband's requests, passed on unchanged by the app.
package com.htsmart.wristband2.bean.config;

public class WarnHeartRateConfig {
    public byte[] bytes;

    public WarnHeartRateConfig() {
    }

    /** The config as the band sends it: [0] upper alert on, [1] upper limit, [2] lower alert on, [3] lower limit (bpm). */
    public WarnHeartRateConfig(byte[] bytes) {
        this.bytes = bytes;
    }
}

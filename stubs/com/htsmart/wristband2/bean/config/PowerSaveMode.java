// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a result type of the
// wristband's requests, passed on unchanged by the app.
package com.htsmart.wristband2.bean.config;

public class PowerSaveMode {
    public boolean enabled;
    /** Start and end of the power save period, in minutes of the day. */
    public int startTime;
    public int endTime;

    public PowerSaveMode() {
    }

    public PowerSaveMode(boolean enabled, int startTime, int endTime) {
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}

// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class TimeZoneInfo {
    public float timeZone;
    public String timeZoneRegion;

    public TimeZoneInfo() {
    }

    public float getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(float timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneRegion() {
        return timeZoneRegion;
    }

    public void setTimeZoneRegion(String timeZoneRegion) {
        this.timeZoneRegion = timeZoneRegion;
    }
}

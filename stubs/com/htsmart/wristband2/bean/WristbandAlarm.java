// A stand-in for HTSmart wristband2's WristbandAlarm (com.htsmart.wristband2), not served here. The
// callers use both the named fields and the short ones (b id, f hour, g minute, h repeat, i enabled,
// j label); both are kept as they are called.
package com.htsmart.wristband2.bean;

public class WristbandAlarm {
    public int weeks;
    public int type;
    public boolean open;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public String text;

    public int b;
    public int f;
    public int g;
    public int h;
    public boolean i;
    public String j;

    /** Whether the alarm is on. */
    public boolean e() {
        return i;
    }

    /** Copies the short fields into the named ones, so both views hold the same alarm. */
    public void a() {
        hour = f;
        minute = g;
        weeks = h;
        open = i;
        text = j;
    }
}

// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

/** The device's menstrual-cycle setting: on or off, the last start date, period length and cycle length in days. */
public class MenstrualParam {
    public boolean enable;
    public String startDate;
    public int duration;
    public int cycle;

    public MenstrualParam() {
    }

    public MenstrualParam(boolean enable, String startDate, int duration, int cycle) {
        this.enable = enable;
        this.startDate = startDate;
        this.duration = duration;
        this.cycle = cycle;
    }
}

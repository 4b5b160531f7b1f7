// A stand-in for HTSmart wristband2's WristbandSchedule (com.htsmart.wristband2), not served here.
package com.htsmart.wristband2.bean;

public class WristbandSchedule {
    public int id;
    public int weeks;
    public int type;
    public boolean open;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public String text;
}

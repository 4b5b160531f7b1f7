// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class ActivityTimeInfo {
    public String calendar;
    public String calendarHour;
    public int hour;
    public float floatValue;
    /** The record's other values, in the order the device sends them. */
    public int[] values;

    public ActivityTimeInfo(String calendar, String calendarHour, int hour, int value1, int value2, float floatValue, int value3, int value4, int value5, int value6, int value7, int value8, int value9, int value10, int value11, int value12, int value13, int value14, int value15) {
        this.calendar = calendar;
        this.calendarHour = calendarHour;
        this.hour = hour;
        this.floatValue = floatValue;
        this.values = new int[]{value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15};
    }
}

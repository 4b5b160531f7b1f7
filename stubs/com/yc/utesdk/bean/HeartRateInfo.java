// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class HeartRateInfo {
    public String calendar;
    public String calendarTime;
    public int time;
    public int heartRate;

    public HeartRateInfo() {
    }

    public HeartRateInfo(String calendar, String calendarTime, int time, int heartRate) {
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.time = time;
        this.heartRate = heartRate;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}

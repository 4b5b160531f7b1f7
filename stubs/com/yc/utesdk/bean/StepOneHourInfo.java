// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class StepOneHourInfo {
    public String calendar;
    public int time;
    public int step;

    public StepOneHourInfo() {
    }

    public StepOneHourInfo(String calendar, int time, int step) {
        this.calendar = calendar;
        this.time = time;
        this.step = step;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}

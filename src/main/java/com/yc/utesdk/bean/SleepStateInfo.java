/*
 * Describes one sleep segment as a date string, start and end times, a duration and a status code.
 * The duration is stored on its own and not computed from startTime and endTime, so callers keep
 * the three consistent.
 */
package com.yc.utesdk.bean;

/**
 * 睡眠状态信息
 */
public class SleepStateInfo {

    /**
     * 日期
     */
    private String calendar;

    /**
     * 开始时间
     */
    private int startTime;

    /**
     * 结束时间
     */
    private int endTime;

    /**
     * 持续时间
     */
    private int durationTime;

    /**
     * 睡眠状态
     */
    private int sleepStatus;

    /**
     * Copies all five values as given; the empty constructor instead leaves calendar null and the
     * ints at 0.
     */
    public SleepStateInfo(String calendar, int startTime, int endTime, int durationTime, int sleepStatus) {
        this.calendar = calendar;
        this.startTime = startTime;
        this.endTime = endTime;
        this.durationTime = durationTime;
        this.sleepStatus = sleepStatus;
    }

    public SleepStateInfo() {
    }

    public String getCalendar() {
        return calendar;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public int getStartTime() {
        return startTime;
    }

    /**
     * The date is kept as a string, with no parsing or format check.
     */
    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}

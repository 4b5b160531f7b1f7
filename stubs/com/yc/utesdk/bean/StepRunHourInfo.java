// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class StepRunHourInfo {
    public String calendar;
    public int time;
    public int startRunTime;
    public int endRunTime;
    public int runDurationTime;
    public int runSteps;
    public float runDistance;
    public float runCalories;

    public StepRunHourInfo() {
    }

    public StepRunHourInfo(String calendar, int time, int startRunTime, int endRunTime, int runDurationTime, int runSteps, float runDistance, float runCalories) {
        this.calendar = calendar;
        this.time = time;
        this.startRunTime = startRunTime;
        this.endRunTime = endRunTime;
        this.runDurationTime = runDurationTime;
        this.runSteps = runSteps;
        this.runDistance = runDistance;
        this.runCalories = runCalories;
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

    public int getStartRunTime() {
        return startRunTime;
    }

    public void setStartRunTime(int startRunTime) {
        this.startRunTime = startRunTime;
    }

    public int getEndRunTime() {
        return endRunTime;
    }

    public void setEndRunTime(int endRunTime) {
        this.endRunTime = endRunTime;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public float getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(float runDistance) {
        this.runDistance = runDistance;
    }

    public float getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(float runCalories) {
        this.runCalories = runCalories;
    }
}

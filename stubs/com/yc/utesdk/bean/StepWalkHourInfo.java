// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class StepWalkHourInfo {
    public String calendar;
    public int time;
    public int startWalkTime;
    public int endWalkTime;
    public int walkDurationTime;
    public int walkSteps;
    public float walkDistance;
    public float walkCalories;

    public StepWalkHourInfo() {
    }

    public StepWalkHourInfo(String calendar, int time, int startWalkTime, int endWalkTime, int walkDurationTime, int walkSteps, float walkDistance, float walkCalories) {
        this.calendar = calendar;
        this.time = time;
        this.startWalkTime = startWalkTime;
        this.endWalkTime = endWalkTime;
        this.walkDurationTime = walkDurationTime;
        this.walkSteps = walkSteps;
        this.walkDistance = walkDistance;
        this.walkCalories = walkCalories;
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

    public int getStartWalkTime() {
        return startWalkTime;
    }

    public void setStartWalkTime(int startWalkTime) {
        this.startWalkTime = startWalkTime;
    }

    public int getEndWalkTime() {
        return endWalkTime;
    }

    public void setEndWalkTime(int endWalkTime) {
        this.endWalkTime = endWalkTime;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public void setWalkDurationTime(int walkDurationTime) {
        this.walkDurationTime = walkDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public float getWalkCalories() {
        return walkCalories;
    }

    public void setWalkCalories(float walkCalories) {
        this.walkCalories = walkCalories;
    }
}

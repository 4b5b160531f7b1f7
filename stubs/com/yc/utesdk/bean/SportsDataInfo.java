// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class SportsDataInfo {
    public String calendar;
    public String startDate;
    public String endDate;
    public int sportsMode;
    public int sportsCount;
    public int stepCount;
    public float calories;
    public float distance;
    public int swimStrokeTimes;
    public int swimStrokeFrequency;
    public int swimAverageStrokeFrequency;
    public int swimSwolf;
    public int swimBestSwolf;
    public int swimAverageSwolf;
    public int swimLaps;
    public int swimType;

    public SportsDataInfo() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getSportsMode() {
        return sportsMode;
    }

    public void setSportsMode(int sportsMode) {
        this.sportsMode = sportsMode;
    }

    public int getSportsCount() {
        return sportsCount;
    }

    public void setSportsCount(int sportsCount) {
        this.sportsCount = sportsCount;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getSwimStrokeTimes() {
        return swimStrokeTimes;
    }

    public void setSwimStrokeTimes(int swimStrokeTimes) {
        this.swimStrokeTimes = swimStrokeTimes;
    }

    public int getSwimStrokeFrequency() {
        return swimStrokeFrequency;
    }

    public void setSwimStrokeFrequency(int swimStrokeFrequency) {
        this.swimStrokeFrequency = swimStrokeFrequency;
    }

    public int getSwimAverageStrokeFrequency() {
        return swimAverageStrokeFrequency;
    }

    public void setSwimAverageStrokeFrequency(int swimAverageStrokeFrequency) {
        this.swimAverageStrokeFrequency = swimAverageStrokeFrequency;
    }

    public int getSwimSwolf() {
        return swimSwolf;
    }

    public void setSwimSwolf(int swimSwolf) {
        this.swimSwolf = swimSwolf;
    }

    public int getSwimBestSwolf() {
        return swimBestSwolf;
    }

    public void setSwimBestSwolf(int swimBestSwolf) {
        this.swimBestSwolf = swimBestSwolf;
    }

    public int getSwimAverageSwolf() {
        return swimAverageSwolf;
    }

    public void setSwimAverageSwolf(int swimAverageSwolf) {
        this.swimAverageSwolf = swimAverageSwolf;
    }

    public int getSwimLaps() {
        return swimLaps;
    }

    public void setSwimLaps(int swimLaps) {
        this.swimLaps = swimLaps;
    }

    public int getSwimType() {
        return swimType;
    }

    public void setSwimType(int swimType) {
        this.swimType = swimType;
    }
}

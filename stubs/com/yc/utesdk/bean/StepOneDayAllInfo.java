// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

import java.util.List;

public class StepOneDayAllInfo {
    public String calendar;
    public int step;
    public float calories;
    public float distance;
    public int runSteps;
    public float runCalories;
    public float runDistance;
    public int runDurationTime;
    public int walkSteps;
    public float walkCalories;
    public float walkDistance;
    public int walkDurationTime;
    public List<StepOneHourInfo> stepOneHourArrayInfo;
    public List<StepRunHourInfo> stepRunHourArrayInfo;
    public List<StepWalkHourInfo> stepWalkHourArrayInfo;

    public StepOneDayAllInfo() {
    }

    public StepOneDayAllInfo(String calendar, int step, float calories, float distance, int runSteps, float runCalories, float runDistance, int runDurationTime, int walkSteps, float walkCalories, float walkDistance, int walkDurationTime, List<StepOneHourInfo> stepOneHourArrayInfo, List<StepRunHourInfo> stepRunHourArrayInfo, List<StepWalkHourInfo> stepWalkHourArrayInfo) {
        this.calendar = calendar;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.runSteps = runSteps;
        this.runCalories = runCalories;
        this.runDistance = runDistance;
        this.runDurationTime = runDurationTime;
        this.walkSteps = walkSteps;
        this.walkCalories = walkCalories;
        this.walkDistance = walkDistance;
        this.walkDurationTime = walkDurationTime;
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
        this.stepRunHourArrayInfo = stepRunHourArrayInfo;
        this.stepWalkHourArrayInfo = stepWalkHourArrayInfo;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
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

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public float getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(float runCalories) {
        this.runCalories = runCalories;
    }

    public float getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(float runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public float getWalkCalories() {
        return walkCalories;
    }

    public void setWalkCalories(float walkCalories) {
        this.walkCalories = walkCalories;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public void setWalkDurationTime(int walkDurationTime) {
        this.walkDurationTime = walkDurationTime;
    }

    public List<StepOneHourInfo> getStepOneHourArrayInfo() {
        return stepOneHourArrayInfo;
    }

    public void setStepOneHourArrayInfo(List<StepOneHourInfo> stepOneHourArrayInfo) {
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
    }

    public List<StepRunHourInfo> getStepRunHourArrayInfo() {
        return stepRunHourArrayInfo;
    }

    public void setStepRunHourArrayInfo(List<StepRunHourInfo> stepRunHourArrayInfo) {
        this.stepRunHourArrayInfo = stepRunHourArrayInfo;
    }

    public List<StepWalkHourInfo> getStepWalkHourArrayInfo() {
        return stepWalkHourArrayInfo;
    }

    public void setStepWalkHourArrayInfo(List<StepWalkHourInfo> stepWalkHourArrayInfo) {
        this.stepWalkHourArrayInfo = stepWalkHourArrayInfo;
    }
}

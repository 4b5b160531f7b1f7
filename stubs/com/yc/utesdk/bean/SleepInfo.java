// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

import java.util.List;

public class SleepInfo {
    public String calendar;
    public int startSleepTime;
    public int endSleepTime;
    public int totalSleepTime;
    public int totalDeepSleepTime;
    public int totalLightSleepTime;
    public int totalAwakeSleepTime;
    public int totalRemSleepTime;
    public int totalAwakeCount;
    public int sleepFeel;
    public List<SleepStateInfo> sleepStateInfoList;

    public SleepInfo() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public int getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public int getTotalDeepSleepTime() {
        return totalDeepSleepTime;
    }

    public void setTotalDeepSleepTime(int totalDeepSleepTime) {
        this.totalDeepSleepTime = totalDeepSleepTime;
    }

    public int getTotalLightSleepTime() {
        return totalLightSleepTime;
    }

    public void setTotalLightSleepTime(int totalLightSleepTime) {
        this.totalLightSleepTime = totalLightSleepTime;
    }

    public int getTotalAwakeSleepTime() {
        return totalAwakeSleepTime;
    }

    public void setTotalAwakeSleepTime(int totalAwakeSleepTime) {
        this.totalAwakeSleepTime = totalAwakeSleepTime;
    }

    public int getTotalRemSleepTime() {
        return totalRemSleepTime;
    }

    public void setTotalRemSleepTime(int totalRemSleepTime) {
        this.totalRemSleepTime = totalRemSleepTime;
    }

    public int getTotalAwakeCount() {
        return totalAwakeCount;
    }

    public void setTotalAwakeCount(int totalAwakeCount) {
        this.totalAwakeCount = totalAwakeCount;
    }

    public int getSleepFeel() {
        return sleepFeel;
    }

    public void setSleepFeel(int sleepFeel) {
        this.sleepFeel = sleepFeel;
    }

    public List<SleepStateInfo> getSleepStateInfoList() {
        return sleepStateInfoList;
    }

    public void setSleepStateInfoList(List<SleepStateInfo> sleepStateInfoList) {
        this.sleepStateInfoList = sleepStateInfoList;
    }
}

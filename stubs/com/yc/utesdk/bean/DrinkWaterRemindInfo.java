// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class DrinkWaterRemindInfo {
    public int remindSwitch;
    public int fromTimeHour;
    public int fromTimeMinute;
    public int toTimeHour;
    public int toTimeMinute;
    public int remindInterval;
    public int lunchBreakNoRemind;
    public int noRemindFromTimeHour;
    public int noRemindFromTimeMinute;
    public int noRemindToTimeHour;
    public int noRemindToTimeMinute;
    public int cycle;

    public DrinkWaterRemindInfo() {
    }

    public int getRemindSwitch() {
        return remindSwitch;
    }

    public void setRemindSwitch(int remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public int getFromTimeHour() {
        return fromTimeHour;
    }

    public void setFromTimeHour(int fromTimeHour) {
        this.fromTimeHour = fromTimeHour;
    }

    public int getFromTimeMinute() {
        return fromTimeMinute;
    }

    public void setFromTimeMinute(int fromTimeMinute) {
        this.fromTimeMinute = fromTimeMinute;
    }

    public int getToTimeHour() {
        return toTimeHour;
    }

    public void setToTimeHour(int toTimeHour) {
        this.toTimeHour = toTimeHour;
    }

    public int getToTimeMinute() {
        return toTimeMinute;
    }

    public void setToTimeMinute(int toTimeMinute) {
        this.toTimeMinute = toTimeMinute;
    }

    public int getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
    }

    public int getLunchBreakNoRemind() {
        return lunchBreakNoRemind;
    }

    public void setLunchBreakNoRemind(int lunchBreakNoRemind) {
        this.lunchBreakNoRemind = lunchBreakNoRemind;
    }

    public int getNoRemindFromTimeHour() {
        return noRemindFromTimeHour;
    }

    public void setNoRemindFromTimeHour(int noRemindFromTimeHour) {
        this.noRemindFromTimeHour = noRemindFromTimeHour;
    }

    public int getNoRemindFromTimeMinute() {
        return noRemindFromTimeMinute;
    }

    public void setNoRemindFromTimeMinute(int noRemindFromTimeMinute) {
        this.noRemindFromTimeMinute = noRemindFromTimeMinute;
    }

    public int getNoRemindToTimeHour() {
        return noRemindToTimeHour;
    }

    public void setNoRemindToTimeHour(int noRemindToTimeHour) {
        this.noRemindToTimeHour = noRemindToTimeHour;
    }

    public int getNoRemindToTimeMinute() {
        return noRemindToTimeMinute;
    }

    public void setNoRemindToTimeMinute(int noRemindToTimeMinute) {
        this.noRemindToTimeMinute = noRemindToTimeMinute;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }
}

/*
 * Holds settings for two alarms, one for falling asleep and one for getting up, each kept as a
 * switch, an hour, a minute and a cycle in separate int fields. The setters store values
 * unchecked, so hour, minute and cycle ranges are not enforced here.
 */
package com.yc.utesdk.bean;

public class SleepAlarmClockBean {

    /**
     * These are the values the two switch fields use; a new object starts with both switches at 0,
     * which equals SWITCH_CLOSE.
     */
    public static final int SWITCH_CLOSE = 0;//关闭
    public static final int SWITCH_OPEN = 1;//开启

    private int asleepSwitch;//入睡闹钟开启状态，0关闭，1开启
    private int asleepHour;//入睡闹钟的小时
    private int asleepMinute;//入睡闹钟的分钟
    /**
     * The cycle is a raw int whose encoding is not defined in this class.
     */
    private int asleepCycle;//入睡闹钟的周期

    private int getUpSwitch;//起床闹钟开启状态，0关闭，1开启
    private int getUpHour;//起床闹钟的小时
    private int getUpMinute;//起床闹钟的分钟
    private int getUpCycle;//起床闹钟的周期

    public int getAsleepCycle() {
        return asleepCycle;
    }

    public int getAsleepHour() {
        return asleepHour;
    }

    public int getAsleepMinute() {
        return asleepMinute;
    }

    public int getAsleepSwitch() {
        return asleepSwitch;
    }

    public int getGetUpCycle() {
        return getUpCycle;
    }

    public int getGetUpHour() {
        return getUpHour;
    }

    public int getGetUpMinute() {
        return getUpMinute;
    }

    public int getGetUpSwitch() {
        return getUpSwitch;
    }

    public void setAsleepCycle(int asleepCycle) {
        this.asleepCycle = asleepCycle;
    }

    public void setAsleepHour(int asleepHour) {
        this.asleepHour = asleepHour;
    }

    public void setAsleepMinute(int asleepMinute) {
        this.asleepMinute = asleepMinute;
    }

    public void setAsleepSwitch(int asleepSwitch) {
        this.asleepSwitch = asleepSwitch;
    }

    public void setGetUpCycle(int getUpCycle) {
        this.getUpCycle = getUpCycle;
    }

    public void setGetUpHour(int getUpHour) {
        this.getUpHour = getUpHour;
    }

    public void setGetUpMinute(int getUpMinute) {
        this.getUpMinute = getUpMinute;
    }

    public void setGetUpSwitch(int getUpSwitch) {
        this.getUpSwitch = getUpSwitch;
    }
}

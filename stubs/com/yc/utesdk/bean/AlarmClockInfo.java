// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.bean;

public class AlarmClockInfo {
    public int alarmId;
    public int alarmHour;
    public int alarmMinute;
    public int alarmStatus;
    public int alarmCycle;
    public int alarmShakeCount;

    public AlarmClockInfo() {
    }

    public AlarmClockInfo(int alarmId, int alarmStatus, int alarmHour, int alarmMinute, int alarmShakeCount, int alarmCycle) {
        this.alarmId = alarmId;
        this.alarmStatus = alarmStatus;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.alarmShakeCount = alarmShakeCount;
        this.alarmCycle = alarmCycle;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getAlarmCycle() {
        return alarmCycle;
    }

    public void setAlarmCycle(int alarmCycle) {
        this.alarmCycle = alarmCycle;
    }

    public int getAlarmShakeCount() {
        return alarmShakeCount;
    }

    public void setAlarmShakeCount(int alarmShakeCount) {
        this.alarmShakeCount = alarmShakeCount;
    }
}

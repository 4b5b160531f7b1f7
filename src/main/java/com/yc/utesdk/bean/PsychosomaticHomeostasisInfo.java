/*
 * Carries one record of wellness scores and activity totals, plus a list of nested
 * PhysicalSignData entries for individual sign readings. Every field is a plain value set and read
 * through accessors, with no validation, unit conversion or derived values. The homeostasis score
 * is stored as given and is not computed from the activity, sleep, relaxation or sign scores.
 * Units for the durations, distance and calendar are not fixed by this code.
 */
package com.yc.utesdk.bean;

import java.util.List;

/**
 * 功能：身心稳态数据
 */
public class PsychosomaticHomeostasisInfo {

    private int activityScore;//活动评分
    private int activityDuration;//活动时长
    private int sleepScore;//睡眠评分
    private int relaxationScore;//放松评分
    private int physicalSignsScore;//体征评分
    private int steps;//步数
    /**
     * distance and calories are ints, so any fractional part is lost before a value reaches this
     * object.
     */
    private int distance;//距离
    private int calories;//卡路里
    private int standingDuration;//站立时长
    private int homeostasisScore;//稳态评分
    /**
     * Stored as a long; no conversion to or from a date happens in this class.
     */
    private long calendar;//日期
    /**
     * Null until setPhysicalSignsList is called; the getter hands back the same list reference, so
     * changes made through it are seen by this object.
     */
    private List<PhysicalSignData> physicalSignsList;//体征数据

    public int getActivityDuration() {
        return activityDuration;
    }

    public int getActivityScore() {
        return activityScore;
    }

    public long getCalendar() {
        return calendar;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getHomeostasisScore() {
        return homeostasisScore;
    }

    public List<PhysicalSignData> getPhysicalSignsList() {
        return physicalSignsList;
    }

    public int getPhysicalSignsScore() {
        return physicalSignsScore;
    }

    public int getRelaxationScore() {
        return relaxationScore;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public int getStandingDuration() {
        return standingDuration;
    }

    public int getSteps() {
        return steps;
    }

    public void setActivityDuration(int activityDuration) {
        this.activityDuration = activityDuration;
    }

    public void setActivityScore(int activityScore) {
        this.activityScore = activityScore;
    }

    public void setCalendar(long calendar) {
        this.calendar = calendar;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Stores the score unchanged; it is not recalculated when the other scores are set.
     */
    public void setHomeostasisScore(int homeostasisScore) {
        this.homeostasisScore = homeostasisScore;
    }

    public void setPhysicalSignsList(List<PhysicalSignData> physicalSignsList) {
        this.physicalSignsList = physicalSignsList;
    }

    public void setPhysicalSignsScore(int physicalSignsScore) {
        this.physicalSignsScore = physicalSignsScore;
    }

    public void setRelaxationScore(int relaxationScore) {
        this.relaxationScore = relaxationScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public void setStandingDuration(int standingDuration) {
        this.standingDuration = standingDuration;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * A static nested class, so instances are created without an outer
     * PsychosomaticHomeostasisInfo. Each one describes a span from startTimestamp to endTimestamp
     * with a count, a type code and an abnormal status and value, and no field is checked against
     * another.
     */
    public static class PhysicalSignData{

        private long startTimestamp;//开始时间戳
        private long endTimestamp;//结束时间戳
        private int count;//数量
        /**
         * dataType and abnormalStatus are raw int codes whose meanings are not defined in this
         * class.
         */
        private int dataType;//数据类型
        private int abnormalStatus;//异常状态
        private int abnormalValue;//异常的值

        public int getAbnormalStatus() {
            return abnormalStatus;
        }

        public int getAbnormalValue() {
            return abnormalValue;
        }

        public int getCount() {
            return count;
        }

        public int getDataType() {
            return dataType;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public void setAbnormalStatus(int abnormalStatus) {
            this.abnormalStatus = abnormalStatus;
        }

        public void setAbnormalValue(int abnormalValue) {
            this.abnormalValue = abnormalValue;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }
    }
}

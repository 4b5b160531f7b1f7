/*
 * Mutable holder for one heart-rate reading, handed singly to HeartRateCallback and in lists to
 * LHeartRateCallback. Every field is a boxed type that starts as null and changes only through its
 * setter, with no checks.
 */
package com.obdevex.ringsdk.heartrate;

/**
 * 用户心率测试数据
 */
public final class HeartRateData {

    /**
     * 记录当前数据的日期
     */
    private Long date;
    /**
     * Free text stored exactly as given; no format is enforced.
     */
    private String device;
    /**
     * 心率测试数值
     */
    private Integer heartrate;
    /**
     * 测试时间
     */
    private Long time;

    /**
     * 记录当前数据的日期
     */
    public final Long getDate() {
        return this.date;
    }

    public final String getDevice() {
        return this.device;
    }

    /**
     * 心率测试数值
     */
    public final Integer getHeartrate() {
        // Unboxing this result in Java throws when no value has been set.
        return this.heartrate;
    }

    /**
     * 测试时间
     */
    public final Long getTime() {
        return this.time;
    }

    /**
     * 记录当前数据的日期
     *
     * @param date 日期
     */
    public final void setDate(Long date) {
        this.date = date;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    /**
     * 心率测试数值
     *
     * @param heartrate 心率测试数值
     */
    public final void setHeartrate(Integer heartrate) {
        this.heartrate = heartrate;
    }

    /**
     * 测试时间
     *
     * @param time 测试时间
     */
    public final void setTime(Long time) {
        this.time = time;
    }
}

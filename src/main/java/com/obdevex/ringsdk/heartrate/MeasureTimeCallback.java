package com.obdevex.ringsdk.heartrate;

/**
 * 用户测试时间
 */
public interface MeasureTimeCallback {

    /**
     * 获取用户测试时间回调
     *
     * @param measureTimeData 用户测试时间
     */
    void measureTime(MeasureTimeData measureTimeData);
}

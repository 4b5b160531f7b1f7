package com.obdevex.ringsdk.heartrate;

/**
 * 用户心率测试相关数据回调
 */
public interface HeartRateCallback {

    /**
     * 获取用户心率测试数据
     */
    void heartRateData(HeartRateData heartRateData);
}

package com.obdevex.ringsdk.heartrate;

import java.util.List;

/**
 * 用户心率测试相关数据回调
 */
public interface LHeartRateCallback {

    /**
     * 获取用户心率测试数据
     */
    void heartRateData(List<HeartRateData> heartRateData);
}

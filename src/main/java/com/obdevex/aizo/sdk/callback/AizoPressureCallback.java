package com.obdevex.aizo.sdk.callback;

/**
 * Same shape as heart rate and blood oxygen: timestamp, value and isAuto.
 */
public interface AizoPressureCallback {

    /**
     * @param timestamp 时间戳
     * @param pressure 压力
     */
    void pressure(long timestamp, int pressure, boolean isAuto);

}

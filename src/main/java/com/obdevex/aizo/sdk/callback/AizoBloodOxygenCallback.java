package com.obdevex.aizo.sdk.callback;

/**
 * Each reading carries its timestamp, the oxygen percentage and an isAuto flag.
 */
public interface AizoBloodOxygenCallback {

    /**
     * @param timestamp 时间戳
     * @param bloodOxygen 血氧（%）
     */
    void bloodOxygen(long timestamp, int bloodOxygen, boolean isAuto);
}

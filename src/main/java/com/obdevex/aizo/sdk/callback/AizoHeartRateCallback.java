package com.obdevex.aizo.sdk.callback;

/**
 * Each reading carries its timestamp, beats per minute and an isAuto flag.
 */
public interface AizoHeartRateCallback {

    /**
     * @param timestamp 时间戳
     * @param heartRate 心率（bpm）
     */
    void heartRate(long timestamp, int heartRate, boolean isAuto);
}

package com.obdevex.aizo.sdk.callback;

/**
 * 紧急报警回调
 */
public interface AizoEmergencyCallback {
    
    /**
     * @param timestamp 时间戳
     * @param type 报警类型
     */
    void emergency(long timestamp, int type);
}

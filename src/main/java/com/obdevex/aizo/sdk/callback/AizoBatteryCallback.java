package com.obdevex.aizo.sdk.callback;

/**
 * 电池
 */
public interface AizoBatteryCallback {

    /**
     * @param battery 电池电量
     */
    void battery(int battery);
}

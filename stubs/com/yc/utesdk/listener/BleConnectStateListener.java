// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

public interface BleConnectStateListener {
    void onConnecteStateChange(int state);
    default void onConnectException(Exception e) {
    }
}

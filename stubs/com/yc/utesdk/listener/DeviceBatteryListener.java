// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.listener;

public interface DeviceBatteryListener {
    void onBatteryChange(int battery, int status);
    void queryDeviceBatteryFail();
    void queryDeviceBatterySuccess(int battery);
}

package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import cc.RouteRegistry;

import app.device2.DeviceInfo;

import kc.RouteInterceptor;

@Keep
public class AlarmActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static final String TAG = "Created by example-dev, and APT Version is 1.3.0.";

    /**
     * Each field is resolved in its own try, so a failure on deviceType does not stop imei from
     * being read. Every interceptor is consulted, and the last non-null value wins.
     */
    public static void autowiredInject(Object activity) {

        if (activity instanceof com.selbedex.crabapple.iot.activity.AlarmActivity) {
            com.selbedex.crabapple.iot.activity.AlarmActivity that = (com.selbedex.crabapple.iot.activity.AlarmActivity) activity;
            for (RouteInterceptor item : RouteRegistry.interceptors) {
                try {
                    Integer deviceType = (Integer) item.resolve("int", that, new DeviceInfo("int", "deviceType", "com.selbedex.crabapple.iot.activity.AlarmActivity", "deviceType"));
                    // Unboxing null into the int field would throw, so checking first keeps the
                    // bracelet default.
                    if (deviceType != null)
                        that.deviceType = deviceType;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
                try {
                    String value = (String) item.resolve("java.lang.String", that, new DeviceInfo("java.lang.String", "imei", "com.selbedex.crabapple.iot.activity.AlarmActivity", "imei"));
                    if (value != null)
                        that.imei = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
            }
        }

    }
}

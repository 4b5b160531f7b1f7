package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import cc.RouteRegistry;

import app.device2.DeviceInfo;

import kc.RouteInterceptor;

@Keep
public class DeviceDetailActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static final String TAG = "Created by example-dev, and APT Version is 1.3.0.";

    /**
     * Resolves deviceType as a boxed Integer and deviceId as a String from every interceptor. The
     * last non-null answer wins.
     */
    public static void autowiredInject(Object activity) {

        if (activity instanceof com.selbedex.crabapple.iot.activity.DeviceDetailActivity) {
            com.selbedex.crabapple.iot.activity.DeviceDetailActivity that = (com.selbedex.crabapple.iot.activity.DeviceDetailActivity) activity;
            for (RouteInterceptor item : RouteRegistry.interceptors) {
                try {
                    Integer deviceType = (Integer) item.resolve("java.lang.Integer", that, new DeviceInfo("java.lang.Integer", "deviceType", "com.selbedex.crabapple.iot.activity.DeviceDetailActivity", "deviceType"));
                    // A null result leaves deviceType null, which initData treats as type 0.
                    // Exceptions are ignored in the same way.
                    if (deviceType != null)
                        that.deviceType = deviceType;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
                try {
                    String deviceId = (String) item.resolve("java.lang.String", that, new DeviceInfo("java.lang.String", "deviceId", "com.selbedex.crabapple.iot.activity.DeviceDetailActivity", "deviceId"));
                    if (deviceId != null)
                        that.deviceId = deviceId;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
            }
        }

    }
}

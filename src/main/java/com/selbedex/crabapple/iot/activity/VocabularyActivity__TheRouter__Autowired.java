package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import app.device2.DeviceInfo;

import java.util.LinkedList;

import routeinterceptor.RouteInterceptor;

import router.RouteRegistry;

@Keep
public class VocabularyActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Fills deviceId on a VocabularyActivity from each registered interceptor in order, and the
     * last non-null String wins. Other target types are left untouched.
     */
    public static void autowiredInject(Object target0) {
        if (target0 instanceof com.selbedex.crabapple.iot.activity.VocabularyActivity) {
            VocabularyActivity target = (VocabularyActivity) target0;


            for (RouteInterceptor interceptor : RouteRegistry.interceptors) {
                // Any exception from an interceptor is swallowed, including a ClassCastException
                // for a non-String value, so the remaining interceptors still run.
                try {
                    Object value = interceptor.inject("java.lang.String", target, new DeviceInfo("java.lang.String", "deviceId", "com.selbedex.crabapple.iot.activity.VocabularyActivity", "deviceId"));
                    if (value != null) {
                        target.deviceId = (String) value;
                    }
                } catch (Exception ignored) {
                    LinkedList<RouteInterceptor> interceptors = RouteRegistry.interceptors;
                }
            }
        }
    }

}

package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

import kc.a_2;

@Keep
public class SleepDetailActivity__TheRouter__Autowired {

    public static final String TAG = "Created by devuser, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing unless target is a SleepDetailActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof SleepDetailActivity) {
            final SleepDetailActivity injectTarget = (SleepDetailActivity) target;
            // Every list entry is asked for all four fields. A later entry's non-null value
            // overwrites an earlier one.
            for (final a_2 routeInterceptor : d_2.a_5) {
                try {
                    // Each field has its own try, so one failing lookup does not stop the others.
                    String targetString = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "date", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "date"));
                    // A null result keeps the current value, which is "" unless an earlier entry
                    // set it.
                    if (targetString != null) {
                        injectTarget.date = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                try {
                    String targetString = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "deviceModel", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "deviceModel"));
                    if (targetString != null) {
                        injectTarget.deviceModel = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                try {
                    String targetString = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "deviceType", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "deviceType"));
                    if (targetString != null) {
                        injectTarget.deviceType = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                try {
                    // imei is resolved last. Each field is independent, so the order has no
                    // effect.
                    String targetString = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "imei", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "imei"));
                    if (targetString != null) {
                        injectTarget.imei = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
            }
        }
    }
}

package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

import kc.a_2;

@Keep
public class OxygenActivity__TheRouter__Autowired {

    public static final String TAG = "Created by devuser, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing unless target is an OxygenActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof OxygenActivity) {
            final OxygenActivity injectTarget = (OxygenActivity) target;
            // Every entry in the list is tried in order. When several return a non-null value for
            // a field, the last one wins.
            for (final a_2 routeInterceptor : d_2.a_5) {
                try {
                    // Each field has its own try, so a failure or a wrong-typed result, caught as
                    // ClassCastException, skips only that field.
                    String targetTemp = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "date", "com.selbedex.crabapple.iot.activity.OxygenActivity", "date"));
                    // A null result keeps the field's current value, which is "" if nothing set it
                    // before.
                    if (targetTemp != null) {
                        injectTarget.date = targetTemp;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                try {
                    String targetTemp = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "deviceModel", "com.selbedex.crabapple.iot.activity.OxygenActivity", "deviceModel"));
                    if (targetTemp != null) {
                        injectTarget.deviceModel = targetTemp;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                try {
                    String targetTemp = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "deviceType", "com.selbedex.crabapple.iot.activity.OxygenActivity", "deviceType"));
                    if (targetTemp != null) {
                        injectTarget.deviceType = targetTemp;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                try {
                    // imei is filled last, after date, deviceModel and deviceType. Each field is
                    // independent, so the order changes nothing.
                    String targetTemp = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "imei", "com.selbedex.crabapple.iot.activity.OxygenActivity", "imei"));
                    if (targetTemp != null) {
                        injectTarget.imei = targetTemp;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
            }
        }
    }
}

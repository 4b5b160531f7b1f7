package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

import kc.a_2;

@Keep
public class SedentaryReminderActivity__TheRouter__Autowired {

    public static final String TAG = "Created by devuser, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing unless target is a SedentaryReminderActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof SedentaryReminderActivity) {
            final SedentaryReminderActivity injectTarget = (SedentaryReminderActivity) target;
            // A null result keeps "". Any exception, including a failed cast, leaves the field
            // unchanged.
            for (final a_2 routeInterceptor : d_2.a_5) {
                try {
                    String targetString = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "imei", "com.selbedex.crabapple.iot.activity.SedentaryReminderActivity", "imei"));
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

package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

import kc.a_2;

@Keep
public class ReminderManageActivity__TheRouter__Autowired {

    public static final String TAG = "Created by devuser, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing unless target is a ReminderManageActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof ReminderManageActivity) {
            final ReminderManageActivity injectTarget = (ReminderManageActivity) target;
            // Entries are tried in order, and a later non-null value overwrites an earlier one.
            for (final a_2 routeInterceptor : d_2.a_5) {
                try {
                    // Asked for as "int" but cast to Integer. A null result keeps the
                    // SMART_BRACELET default code.
                    Integer targetInteger = (Integer) routeInterceptor.a("int", injectTarget, new gc.a_2("int", "deviceType", "com.selbedex.crabapple.iot.activity.ReminderManageActivity", "deviceType"));
                    if (targetInteger != null) {
                        injectTarget.deviceType = targetInteger;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                try {
                    String targetString = (String) routeInterceptor.a("java.lang.String", injectTarget, new gc.a_2("java.lang.String", "imei", "com.selbedex.crabapple.iot.activity.ReminderManageActivity", "imei"));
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

package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

import kc.a_2;

@Keep
public class HeartRateActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

    /**
     * Only a HeartRateActivity is filled. Names map as follows: "date" to startDate, "deviceModel"
     * to deviceName, "deviceType" to deviceMac, "imei" to userId.
     */
    public static void autowiredInject(Object object) {
        if (object instanceof HeartRateActivity) {
            HeartRateActivity target = (HeartRateActivity) object;
            // Entries are asked in turn, so for each field a later non-null result overwrites an
            // earlier one.
            for (a_2 interceptor : d_2.a_5) {
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "date", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "date"));
                    // A null result, an exception or a non-String value leaves this field
                    // unchanged. One failure does not stop the remaining fields.
                    if (temp1 != null) {
                        target.startDate = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "deviceModel", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "deviceModel"));
                    if (temp1 != null) {
                        target.deviceName = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "deviceType", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "deviceType"));
                    if (temp1 != null) {
                        target.deviceMac = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "imei", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "imei"));
                    if (temp1 != null) {
                        target.userId = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
            }
        }
    }
}

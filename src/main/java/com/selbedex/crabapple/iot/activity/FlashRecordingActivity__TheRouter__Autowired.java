package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

import kc.a_2;

@Keep
public class FlashRecordingActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

    /**
     * Only a FlashRecordingActivity is filled; any other object is ignored.
     */
    public static void autowiredInject(Object object) {
        if (object instanceof FlashRecordingActivity) {
            FlashRecordingActivity target = (FlashRecordingActivity) object;
            // Entries are asked in turn, so a later non-null result overwrites an earlier one.
            for (a_2 interceptor : d_2.a_5) {
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "deviceId", "com.selbedex.crabapple.iot.activity.FlashRecordingActivity", "deviceId"));
                    // A null result, an exception or a non-String value leaves deviceId unchanged.
                    if (temp1 != null) {
                        target.deviceId = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<a_2> parsers = d_2.a_5;
                }
            }
        }
    }
}

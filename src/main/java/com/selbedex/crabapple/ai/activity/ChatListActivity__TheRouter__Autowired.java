package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import cc.d_2;

import kc.a_2;

@Keep
public class ChatListActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static void autowiredInject(Object target) {
        if (target instanceof ChatListActivity) {
            ChatListActivity t = (ChatListActivity) target;

            // Each entry of d_2.a_5 is asked for both fields in order. A later non-null value
            // overwrites an earlier one, and null leaves the field as it was.
            for (a_2 interceptor : d_2.a_5) {
                try {
                    // deviceType is read as a boxed Integer, so it can stay null rather than
                    // default to 0.
                    Object temp = interceptor.a("java.lang.Integer", target, new gc.a_2("java.lang.Integer", "deviceType", "com.selbedex.crabapple.ai.activity.ChatListActivity", "deviceType"));
                    if (temp != null) {
                        t.deviceType = (Integer) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
                try {
                    Object temp = interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "conversionId", "com.selbedex.crabapple.ai.activity.ChatListActivity", "conversionId"));
                    if (temp != null) {
                        t.conversionId = (String) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
            }

        }
    }
}

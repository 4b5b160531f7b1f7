package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import cc.d_2;

import kc.a_2;

@Keep
public class AiSimultaneousHistoryDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static void autowiredInject(Object target) {
        if (target instanceof AiSimultaneousHistoryDetailActivity) {
            AiSimultaneousHistoryDetailActivity t = (AiSimultaneousHistoryDetailActivity) target;

            // Each entry of d_2.a_5 is tried in order. The last non-null String wins, and null or
            // an exception leaves sessionId as it was.
            for (a_2 interceptor : d_2.a_5) {
                try {
                    Object temp = interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "sessionId", "com.selbedex.crabapple.ai.activity.AiSimultaneousHistoryDetailActivity", "sessionId"));
                    if (temp != null) {
                        t.sessionId = (String) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
            }

        }
    }
}

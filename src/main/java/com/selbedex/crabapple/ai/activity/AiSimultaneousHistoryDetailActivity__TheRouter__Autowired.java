package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class AiSimultaneousHistoryDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static void autowiredInject(Object target) {
        if (target instanceof AiSimultaneousHistoryDetailActivity) {
            AiSimultaneousHistoryDetailActivity t = (AiSimultaneousHistoryDetailActivity) target;

            // Each entry of TheRouter.getParserList() is tried in order. The last non-null String wins, and null or
            // an exception leaves sessionId as it was.
            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                try {
                    Object temp = interceptor.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "sessionId", 0, "", "com.selbedex.crabapple.ai.activity.AiSimultaneousHistoryDetailActivity", "sessionId", false, "No desc."));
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

package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class ChatListActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static void autowiredInject(Object target) {
        if (target instanceof ChatListActivity) {
            ChatListActivity t = (ChatListActivity) target;

            // Each entry of TheRouter.getParserList() is asked for both fields in order. A later non-null value
            // overwrites an earlier one, and null leaves the field as it was.
            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                try {
                    // deviceType is read as a boxed Integer, so it can stay null rather than
                    // default to 0.
                    Object temp = interceptor.parse("java.lang.Integer", target, new com.therouter.router.AutowiredItem("java.lang.Integer", "deviceType", 0, "", "com.selbedex.crabapple.ai.activity.ChatListActivity", "deviceType", false, "No desc."));
                    if (temp != null) {
                        t.deviceType = (Integer) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
                try {
                    Object temp = interceptor.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "conversionId", 0, "", "com.selbedex.crabapple.ai.activity.ChatListActivity", "conversionId", false, "No desc."));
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

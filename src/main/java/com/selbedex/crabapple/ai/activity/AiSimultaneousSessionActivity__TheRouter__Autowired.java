package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import cc.d_2;

import kc.a_2;

@Keep
public class AiSimultaneousSessionActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Only an AiSimultaneousSessionActivity target is filled, and any other object is ignored.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof AiSimultaneousSessionActivity) {
            AiSimultaneousSessionActivity t = (AiSimultaneousSessionActivity) target;

            // All three fields are requested from every entry of d_2.a_5 in list order. A later
            // non-null result overwrites an earlier one.
            for (a_2 interceptor : d_2.a_5) {
                try {
                    // Each field sits in its own try, so one failing lookup does not stop the
                    // other two.
                    Object temp = interceptor.a("boolean", target, new gc.a_2("boolean", "voiceBroadcastEnabled", "com.selbedex.crabapple.ai.activity.AiSimultaneousSessionActivity", "voiceBroadcastEnabled"));
                    if (temp != null) {
                        t.voiceBroadcastEnabled = (boolean) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
                try {
                    Object temp = interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "sourceLanguage", "com.selbedex.crabapple.ai.activity.AiSimultaneousSessionActivity", "sourceLanguage"));
                    if (temp != null) {
                        t.sourceLanguage = (String) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
                try {
                    Object temp = interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "targetLanguage", "com.selbedex.crabapple.ai.activity.AiSimultaneousSessionActivity", "targetLanguage"));
                    if (temp != null) {
                        t.targetLanguage = (String) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
            }

        }
    }
}

/*
 * Copies router-supplied values into the three public fields of an AiSimultaneousSessionActivity.
 * It asks each registered AutowiredParser for every field, giving the type and the key name. A
 * target of any other type is ignored.
 */
package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class AiSimultaneousSessionActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static void autowiredInject(Object target) {
        if (target instanceof AiSimultaneousSessionActivity) {
            AiSimultaneousSessionActivity t = (AiSimultaneousSessionActivity) target;

            // All three fields are requested from every entry of TheRouter.getParserList() in list order. A later
            // non-null result overwrites an earlier one.
            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                // (boolean) temp unboxes a Boolean; a result of another type throws
                // ClassCastException, which the catch below swallows, so that parser is skipped
                // for this field.
                try {
                    Object temp = interceptor.parse("boolean", target, new com.therouter.router.AutowiredItem("boolean", "voiceBroadcastEnabled", 0, "", "com.selbedex.crabapple.ai.activity.AiSimultaneousSessionActivity", "voiceBroadcastEnabled", false, "No desc."));
                    if (temp != null) {
                        t.voiceBroadcastEnabled = (boolean) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
                try {
                    // Example: if two parsers return "a" and then null, sourceLanguage ends as
                    // "a"; if none returns a value, it keeps its initial empty string.
                    Object temp = interceptor.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "sourceLanguage", 0, "", "com.selbedex.crabapple.ai.activity.AiSimultaneousSessionActivity", "sourceLanguage", false, "No desc."));
                    if (temp != null) {
                        t.sourceLanguage = (String) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
                try {
                    // Each field has its own try, so a failure on one key does not stop the other
                    // keys or the next parser.
                    Object temp = interceptor.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "targetLanguage", 0, "", "com.selbedex.crabapple.ai.activity.AiSimultaneousSessionActivity", "targetLanguage", false, "No desc."));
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

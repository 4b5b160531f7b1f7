package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;

import com.therouter.router.interceptor.AutowiredParser;

@Keep
public class AiNoteDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing unless the target is an AiNoteDetailActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof AiNoteDetailActivity) {
            AiNoteDetailActivity t = (AiNoteDetailActivity) target;

            // Every entry in TheRouter.getParserList() is asked for both fields in list order. A later non-null
            // value overwrites an earlier one, and null keeps the current value.
            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                try {
                    // Each field has its own try, so a failure on isFromFile still lets noteId be
                    // read.
                    Object temp = interceptor.parse("boolean", target, new com.therouter.router.AutowiredItem("boolean", "isFromFile", 0, "", "com.selbedex.crabapple.ai.activity.AiNoteDetailActivity", "isFromFile", false, "No desc."));
                    if (temp != null) {
                        t.noteFile = (boolean) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
                try {
                    Object temp = interceptor.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "noteId", 0, "", "com.selbedex.crabapple.ai.activity.AiNoteDetailActivity", "noteId", false, "No desc."));
                    if (temp != null) {
                        t.noteId = (String) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
            }

        }
    }
}

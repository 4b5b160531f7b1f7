package com.selbedex.crabapple.ai.activity;

import androidx.annotation.Keep;

import cc.d_2;

import kc.a_2;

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

            // Every entry in d_2.a_5 is asked for both fields in list order. A later non-null
            // value overwrites an earlier one, and null keeps the current value.
            for (a_2 interceptor : d_2.a_5) {
                try {
                    // Each field has its own try, so a failure on isFromFile still lets noteId be
                    // read.
                    Object temp = interceptor.a("boolean", target, new gc.a_2("boolean", "isFromFile", "com.selbedex.crabapple.ai.activity.AiNoteDetailActivity", "isFromFile"));
                    if (temp != null) {
                        t.isFromFile = (boolean) temp;
                    }
                } catch (Exception ignored) {
                    // a failed parser leaves the field unchanged
                }
                try {
                    Object temp = interceptor.a("java.lang.String", target, new gc.a_2("java.lang.String", "noteId", "com.selbedex.crabapple.ai.activity.AiNoteDetailActivity", "noteId"));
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

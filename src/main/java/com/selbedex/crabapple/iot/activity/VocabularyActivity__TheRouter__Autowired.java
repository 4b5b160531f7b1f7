/*
 * Fills VocabularyActivity.deviceId by offering the key "deviceId" to each parser from
 * TheRouter.getParserList() in order. A non-null result overwrites the field, so the last parser
 * returning a value wins, and null leaves the field unchanged.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.router.AutowiredItem;

import java.util.LinkedList;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.AutowiredParser;


@Keep
public class VocabularyActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static void autowiredInject(Object target0) {
        if (target0 instanceof com.selbedex.crabapple.iot.activity.VocabularyActivity) {
            VocabularyActivity target = (VocabularyActivity) target0;


            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                try {
                    // Exceptions from a parser are caught so later parsers still get their turn,
                    // including a ClassCastException when the value is not a String. If the field
                    // is still null afterwards, VocabularyActivity.initData throws.
                    Object value = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "deviceId", 0, "", "com.selbedex.crabapple.iot.activity.VocabularyActivity", "deviceId", false, "No desc."));
                    if (value != null) {
                        target.deviceId = (String) value;
                    }
                } catch (Exception ignored) {
                    LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
                }
            }
        }
    }

}

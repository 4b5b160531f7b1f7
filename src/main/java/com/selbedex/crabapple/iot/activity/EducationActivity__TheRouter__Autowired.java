/*
 * Fills an EducationActivity's topic field from the "education_type" route parameter, asking each
 * parser in TheRouter's list in turn; objects of other types are ignored.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;


@Keep
public class EducationActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

    public static void autowiredInject(Object object) {
        if (object instanceof EducationActivity) {
            EducationActivity target = (EducationActivity) object;
            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                //参数自动注入
                try {
                    // The key is "education_type" but the value lands in topic; a null result
                    // keeps the previous topic, a later parser's non-null result overwrites an
                    // earlier one, and any exception is caught so the loop continues.
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "education_type", 0, "", "com.selbedex.crabapple.iot.activity.EducationActivity", "educationType", false, "No desc."));
                    if (temp1 != null) {
                        target.topic = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }
}

/*
 * Copies route arguments into a SleepDetailActivity's date, deviceModel, deviceType and imei. Each
 * parser in TheRouter's list is asked for all four fields in that order. A non-null answer
 * overwrites the field, and an exception skips only that one field.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;


@Keep
public class SleepDetailActivity__TheRouter__Autowired {

    public static final String TAG = "Created by devuser, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing when target is not a SleepDetailActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof SleepDetailActivity) {
            final SleepDetailActivity injectTarget = (SleepDetailActivity) target;
            // Later parsers overwrite earlier ones. For example, if the first parser gives imei
            // "a" and the second gives "b", imei ends as "b". If the second gives null, imei stays
            // "a".
            for (final AutowiredParser routeInterceptor : TheRouter.getParserList()) {
                try {
                    // The String cast is inside the try, so a value of the wrong type leaves date
                    // unchanged instead of stopping the injection.
                    String targetString = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "date", 0, "", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "date", false, "No desc."));
                    if (targetString != null) {
                        injectTarget.date = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    // The field is tried even if the date lookup threw, because each field has its
                    // own try block.
                    String targetString = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "deviceModel", 0, "", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "deviceModel", false, "No desc."));
                    if (targetString != null) {
                        injectTarget.deviceModel = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    // deviceType is a String here, unlike the int deviceType in
                    // ReminderManageActivity.
                    String targetString = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "deviceType", false, "No desc."));
                    if (targetString != null) {
                        injectTarget.deviceType = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    // With no non-null answer from any parser, imei stays as the empty-string
                    // default and the fragment receives "".
                    String targetString = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.SleepDetailActivity", "imei", false, "No desc."));
                    if (targetString != null) {
                        injectTarget.imei = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }
}

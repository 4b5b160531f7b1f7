/*
 * Copies the route argument imei into a SedentaryReminderActivity. Each parser in TheRouter's list
 * is asked in turn, and the last non-null answer is kept.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;


@Keep
public class SedentaryReminderActivity__TheRouter__Autowired {

    public static final String TAG = "Created by devuser, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing when target is not a SedentaryReminderActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof SedentaryReminderActivity) {
            final SedentaryReminderActivity injectTarget = (SedentaryReminderActivity) target;
            for (final AutowiredParser routeInterceptor : TheRouter.getParserList()) {
                try {
                    // A parser exception or a non-String result is caught, so the remaining
                    // parsers are still asked.
                    String targetString = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.SedentaryReminderActivity", "imei", false, "No desc."));
                    // A null answer leaves imei as the empty-string default or the value from an
                    // earlier parser.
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

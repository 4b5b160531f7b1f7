/*
 * Copies route arguments into a ReminderManageActivity's deviceType and imei. Each parser in
 * TheRouter's list is asked for each field in turn. A non-null answer overwrites the field, so the
 * last parser that answers wins. An exception skips only that field.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;


@Keep
public class ReminderManageActivity__TheRouter__Autowired {

    public static final String TAG = "Created by devuser, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing when target is not a ReminderManageActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof ReminderManageActivity) {
            final ReminderManageActivity injectTarget = (ReminderManageActivity) target;
            for (final AutowiredParser routeInterceptor : TheRouter.getParserList()) {
                try {
                    // The parser is asked for the type "int", and its result is cast to Integer. A
                    // result of another type throws inside the try and leaves deviceType
                    // unchanged.
                    Integer targetInteger = (Integer) routeInterceptor.parse("int", injectTarget, new AutowiredItem("int", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.ReminderManageActivity", "deviceType", false, "No desc."));
                    if (targetInteger != null) {
                        // Auto-unboxing here is safe because null was ruled out just above. With
                        // no answer, deviceType keeps the smart-bracelet code.
                        injectTarget.deviceType = targetInteger;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    // The imei lookup runs even if the deviceType lookup threw, because each field
                    // has its own try block.
                    String targetString = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.ReminderManageActivity", "imei", false, "No desc."));
                    if (targetString != null) {
                        // With no non-null answer, imei stays as the empty-string default.
                        injectTarget.imei = targetString;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }
}

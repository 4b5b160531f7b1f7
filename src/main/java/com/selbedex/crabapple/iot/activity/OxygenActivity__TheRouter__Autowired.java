/*
 * Copies route arguments into an OxygenActivity's public fields date, deviceModel, deviceType and
 * imei. Each parser in TheRouter's list is asked for each field in turn. A non-null answer
 * overwrites the field, and an exception skips only that one field.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;


@Keep
public class OxygenActivity__TheRouter__Autowired {

    public static final String TAG = "Created by devuser, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Does nothing when target is not an OxygenActivity.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof OxygenActivity) {
            final OxygenActivity injectTarget = (OxygenActivity) target;
            // Parsers run in list order, and all four fields are tried for each one. When several
            // parsers return values, the last non-null value wins. For example, if parser A gives
            // date "x" and parser B gives "y", date ends as "y".
            for (final AutowiredParser routeInterceptor : TheRouter.getParserList()) {
                try {
                    // The cast to String sits inside the try, so a value of the wrong type is
                    // thrown and swallowed and the field keeps its current value.
                    String targetTemp = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "date", 0, "", "com.selbedex.crabapple.iot.activity.OxygenActivity", "date", false, "No desc."));
                    // A null answer means this parser has no value, so the earlier value or the
                    // default empty string stays.
                    if (targetTemp != null) {
                        injectTarget.date = targetTemp;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    // The field is tried even if the date lookup threw, because each field has its
                    // own try block.
                    String targetTemp = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "deviceModel", 0, "", "com.selbedex.crabapple.iot.activity.OxygenActivity", "deviceModel", false, "No desc."));
                    if (targetTemp != null) {
                        injectTarget.deviceModel = targetTemp;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String targetTemp = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.OxygenActivity", "deviceType", false, "No desc."));
                    if (targetTemp != null) {
                        injectTarget.deviceType = targetTemp;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    // imei is filled last for each parser. Its value reaches the view model only
                    // through initViews.
                    String targetTemp = (String) routeInterceptor.parse("java.lang.String", injectTarget, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.OxygenActivity", "imei", false, "No desc."));
                    if (targetTemp != null) {
                        injectTarget.imei = targetTemp;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }
}

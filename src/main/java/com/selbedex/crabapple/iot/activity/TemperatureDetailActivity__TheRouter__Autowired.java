/*
 * Copies four String values (date, deviceModel, deviceType and imei) into a
 * TemperatureDetailActivity by asking each parser in TheRouter's parser list to resolve them.
 * Parsers form the outer loop and fields the inner one. For each field, the last parser that
 * returns a non-null value wins, and a null result leaves the field as it was. Each field is tried
 * in its own try block, so an exception from one parser on one field is swallowed and the
 * remaining fields and parsers still run.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.router.AutowiredItem;

import java.util.LinkedList;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.AutowiredParser;


@Keep
public class TemperatureDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";
    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Any object that is not a TemperatureDetailActivity, including null, fails the instanceof
     * check and is ignored.
     */
    public static void autowiredInject(Object target0) {
        if (target0 instanceof com.selbedex.crabapple.iot.activity.TemperatureDetailActivity) {
            TemperatureDetailActivity target = (TemperatureDetailActivity) target0;


            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                try {
                    // Each item uses the same text as both the lookup key and the field name, with
                    // id 0, empty extra text and false passed as the required flag.
                    Object value = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "date", 0, "", "com.selbedex.crabapple.iot.activity.TemperatureDetailActivity", "date", false, "No desc."));
                    if (value != null) {
                        // A value that is not a String makes this cast throw ClassCastException.
                        // The catch below swallows it, so the field keeps its earlier value.
                        target.date = (String) value;
                    }
                } catch (Exception ignored) {
                    LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
                }
                try {
                    Object value = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "deviceModel", 0, "", "com.selbedex.crabapple.iot.activity.TemperatureDetailActivity", "deviceModel", false, "No desc."));
                    if (value != null) {
                        target.deviceModel = (String) value;
                    }
                } catch (Exception ignored) {
                    LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
                }
                try {
                    Object value = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.TemperatureDetailActivity", "deviceType", false, "No desc."));
                    if (value != null) {
                        target.deviceType = (String) value;
                    }
                } catch (Exception ignored) {
                    LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
                }
                try {
                    Object value = interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.TemperatureDetailActivity", "imei", false, "No desc."));
                    if (value != null) {
                        target.imei = (String) value;
                    }
                } catch (Exception ignored) {
                    LinkedList<AutowiredParser> interceptors = TheRouter.getParserList();
                }
            }
        }
    }

}

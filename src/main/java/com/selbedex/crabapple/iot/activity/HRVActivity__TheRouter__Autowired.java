/*
 * Fills four String fields of an HRVActivity from route parameters: "date" goes into selectedDate,
 * and "deviceModel", "deviceType" and "imei" go into fields of the same names. Each parser in
 * TheRouter's list is asked for all four keys before the next parser is tried, and any other type
 * of object is ignored.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;


@Keep
public class HRVActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

    public static void autowiredInject(Object object) {
        if (object instanceof HRVActivity) {
            HRVActivity target = (HRVActivity) object;
            // Because every parser is consulted and each non-null answer is assigned, a field ends
            // up with the value from the last parser that returned one; if none does, the field
            // keeps what it held before.
            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                //参数自动注入
                try {
                    // The route key "date" is stored in selectedDate, not in a field named date.
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "date", 0, "", "com.selbedex.crabapple.iot.activity.HRVActivity", "date", false, "No desc."));
                    if (temp1 != null) {
                        target.selectedDate = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                //参数自动注入
                try {
                    // Each key has its own try block, so an exception for one key, including a
                    // failed String cast, does not stop the later keys for the same parser.
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "deviceModel", 0, "", "com.selbedex.crabapple.iot.activity.HRVActivity", "deviceModel", false, "No desc."));
                    if (temp1 != null) {
                        target.deviceModel = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.HRVActivity", "deviceType", false, "No desc."));
                    if (temp1 != null) {
                        target.deviceType = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.HRVActivity", "imei", false, "No desc."));
                    if (temp1 != null) {
                        target.imei = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }
}

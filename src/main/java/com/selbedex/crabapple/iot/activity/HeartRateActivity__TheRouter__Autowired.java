package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.LinkedList;


@Keep
public class HeartRateActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";
    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

    /**
     * Only a HeartRateActivity is filled. Names map as follows: "date" to startDate, "deviceModel"
     * to deviceName, "deviceType" to deviceMac, "imei" to userId.
     */
    public static void autowiredInject(Object object) {
        if (object instanceof HeartRateActivity) {
            HeartRateActivity target = (HeartRateActivity) object;
            // Entries are asked in turn, so for each field a later non-null result overwrites an
            // earlier one.
            for (AutowiredParser interceptor : TheRouter.getParserList()) {
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "date", 0, "", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "date", false, "No desc."));
                    // A null result, an exception or a non-String value leaves this field
                    // unchanged. One failure does not stop the remaining fields.
                    if (temp1 != null) {
                        target.startDate = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "deviceModel", 0, "", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "deviceModel", false, "No desc."));
                    if (temp1 != null) {
                        target.deviceName = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "deviceType", false, "No desc."));
                    if (temp1 != null) {
                        target.deviceMac = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
                //参数自动注入
                try {
                    java.lang.String temp1 = (java.lang.String) interceptor.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.HeartRateActivity", "imei", false, "No desc."));
                    if (temp1 != null) {
                        target.userId = temp1;
                    }
                } catch (Exception e) {
                    LinkedList<AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }
}

/*
 * Fills AlarmActivity.deviceType and AlarmActivity.imei from route parameters through each parser
 * registered with TheRouter.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.AutowiredParser;

import com.therouter.router.AutowiredItem;


@Keep
public class AlarmActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static final String TAG = "Created by example-dev, and APT Version is 1.3.0.";

    public static void autowiredInject(Object activity) {

        if (activity instanceof com.selbedex.crabapple.iot.activity.AlarmActivity) {
            com.selbedex.crabapple.iot.activity.AlarmActivity that = (com.selbedex.crabapple.iot.activity.AlarmActivity) activity;
            // Each parser is asked for both fields, deviceType first; a later parser's non-null
            // value replaces an earlier one's.
            for (AutowiredParser item : TheRouter.getParserList()) {
                try {
                    // Parsed as "int". The boxed result is null-checked before it is unboxed into
                    // the primitive field, so a missing value keeps the smart-bracelet default and
                    // cannot cause a NullPointerException.
                    Integer deviceType = (Integer) item.parse("int", that, new AutowiredItem("int", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.AlarmActivity", "deviceType", false, "No desc."));
                    if (deviceType != null)
                        that.deviceType = deviceType;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
                // Each field has its own try block, so a failure while parsing deviceType does not
                // stop imei from being filled.
                try {
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.AlarmActivity", "imei", false, "No desc."));
                    if (value != null)
                        that.imei = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
            }
        }

    }
}

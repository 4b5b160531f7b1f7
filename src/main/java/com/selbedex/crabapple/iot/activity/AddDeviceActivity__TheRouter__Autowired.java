/*
 * Copies the routed "imei" string into AddDeviceActivity.imei by asking each parser registered
 * with TheRouter to resolve it.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.AutowiredParser;

import com.therouter.router.AutowiredItem;


@Keep
public class AddDeviceActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static final String TAG = "Created by example-dev, and APT Version is 1.3.0.";

    /**
     * Objects that are not an AddDeviceActivity are ignored, so any target can be passed in.
     */
    public static void autowiredInject(Object activity) {

        if (activity instanceof com.selbedex.crabapple.iot.activity.AddDeviceActivity) {
            com.selbedex.crabapple.iot.activity.AddDeviceActivity that = (com.selbedex.crabapple.iot.activity.AddDeviceActivity) activity;
            // Parsers are tried in list order, and each non-null result overwrites the field, so
            // the last parser that returns a value wins.
            for (AutowiredParser item : TheRouter.getParserList()) {
                try {
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.AddDeviceActivity", "imei", false, "No desc."));
                    // A null result keeps the current value, and a parser that throws (a failed
                    // String cast, for example) is skipped.
                    if (value != null)
                        that.imei = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
            }
        }

    }
}

/*
 * Copies the routed "imei" string into BloodOxygenSettingActivity.imei by asking each parser
 * registered with TheRouter. Objects of any other type are ignored.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.AutowiredParser;

import com.therouter.router.AutowiredItem;


@Keep
public class BloodOxygenSettingActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static final String TAG = "Created by example-dev, and APT Version is 1.3.0.";

    public static void autowiredInject(Object activity) {

        if (activity instanceof com.selbedex.crabapple.iot.activity.BloodOxygenSettingActivity) {
            com.selbedex.crabapple.iot.activity.BloodOxygenSettingActivity that = (com.selbedex.crabapple.iot.activity.BloodOxygenSettingActivity) activity;
            // All parsers are tried in order, and each non-null result overwrites the previous
            // one, so the last match wins.
            for (AutowiredParser item : TheRouter.getParserList()) {
                try {
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.BloodOxygenSettingActivity", "imei", false, "No desc."));
                    // A null result keeps the empty default, and a parser that throws is skipped
                    // without affecting the others.
                    if (value != null)
                        that.imei = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
            }
        }

    }
}

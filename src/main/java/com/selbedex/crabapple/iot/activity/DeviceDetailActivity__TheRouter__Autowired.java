/*
 * Fills DeviceDetailActivity.deviceType and .deviceId from route parameters by asking each parser
 * registered with TheRouter. Objects of any other type are ignored.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.AutowiredParser;

import com.therouter.router.AutowiredItem;


@Keep
public class DeviceDetailActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static final String TAG = "Created by example-dev, and APT Version is 1.3.0.";

    public static void autowiredInject(Object activity) {

        if (activity instanceof com.selbedex.crabapple.iot.activity.DeviceDetailActivity) {
            com.selbedex.crabapple.iot.activity.DeviceDetailActivity that = (com.selbedex.crabapple.iot.activity.DeviceDetailActivity) activity;
            // Each parser is tried for deviceType and then deviceId; the last non-null result for
            // each field is kept.
            for (AutowiredParser item : TheRouter.getParserList()) {
                try {
                    // Parsed as java.lang.Integer, matching the boxed field, so a missing value
                    // leaves the field null rather than 0.
                    Integer deviceType = (Integer) item.parse("java.lang.Integer", that, new AutowiredItem("java.lang.Integer", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.DeviceDetailActivity", "deviceType", false, "No desc."));
                    if (deviceType != null)
                        that.deviceType = deviceType;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
                try {
                    // If no parser gives a deviceId, the field stays null, and checkNotNull in the
                    // activity's initData will then throw.
                    String deviceId = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "deviceId", 0, "", "com.selbedex.crabapple.iot.activity.DeviceDetailActivity", "deviceId", false, "No desc."));
                    if (deviceId != null)
                        that.deviceId = deviceId;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
            }
        }

    }
}

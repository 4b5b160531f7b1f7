/*
 * Fills DailyStepDetailActivity's date, deviceModel, deviceType and imei fields from route
 * parameters, using each parser registered with TheRouter. Objects that are not this activity are
 * ignored. The string fields are handled one by one, with route keys equal to the field names.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.AutowiredParser;

import com.therouter.router.AutowiredItem;


@Keep
public class DailyStepDetailActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static final String TAG = "Created by example-dev, and APT Version is 1.3.0.";

    public static void autowiredInject(Object activity) {

        if (activity instanceof com.selbedex.crabapple.iot.activity.DailyStepDetailActivity) {
            com.selbedex.crabapple.iot.activity.DailyStepDetailActivity that = (com.selbedex.crabapple.iot.activity.DailyStepDetailActivity) activity;
            // For each parser the four fields are tried in the order date, deviceModel,
            // deviceType, imei. A later parser's non-null value replaces an earlier one's, so when
            // several parsers answer for the same key the last one decides.
            for (AutowiredParser item : TheRouter.getParserList()) {
                try {
                    // The String cast throws if the parser returns another type; the catch skips
                    // only this field for this parser.
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "date", 0, "", "com.selbedex.crabapple.iot.activity.DailyStepDetailActivity", "date", false, "No desc."));
                    if (value != null)
                        that.date = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
                try {
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "deviceModel", 0, "", "com.selbedex.crabapple.iot.activity.DailyStepDetailActivity", "deviceModel", false, "No desc."));
                    if (value != null)
                        that.deviceModel = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
                try {
                    // deviceType is read as a String here, so a parser that produces a number for
                    // this key fails the cast, and the "" default is kept.
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "deviceType", 0, "", "com.selbedex.crabapple.iot.activity.DailyStepDetailActivity", "deviceType", false, "No desc."));
                    if (value != null)
                        that.deviceType = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
                try {
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "imei", 0, "", "com.selbedex.crabapple.iot.activity.DailyStepDetailActivity", "imei", false, "No desc."));
                    // Like the other three fields, imei keeps its empty default when every parser
                    // returns null or throws.
                    if (value != null)
                        that.imei = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
            }
        }

    }
}

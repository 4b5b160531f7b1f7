/*
 * Fills AvailableTrafficPackageActivity.eid and .supplier from route parameters by asking every
 * parser registered with TheRouter. Objects of any other type are ignored.
 */
package com.selbedex.crabapple.iot.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
import com.therouter.router.interceptor.AutowiredParser;

import com.therouter.router.AutowiredItem;


@Keep
public class AvailableTrafficPackageActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    public static final String TAG = "Created by example-dev, and APT Version is 1.3.0.";

    public static void autowiredInject(Object activity) {

        if (activity instanceof com.selbedex.crabapple.iot.activity.AvailableTrafficPackageActivity) {
            com.selbedex.crabapple.iot.activity.AvailableTrafficPackageActivity that = (com.selbedex.crabapple.iot.activity.AvailableTrafficPackageActivity) activity;
            // Each parser is asked for eid and then supplier; for each field the last non-null
            // result wins.
            for (AutowiredParser item : TheRouter.getParserList()) {
                try {
                    // The cast to String throws if a parser returns another type; the catch below
                    // then skips this parser for eid only.
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "eid", 0, "", "com.selbedex.crabapple.iot.activity.AvailableTrafficPackageActivity", "eid", false, "No desc."));
                    if (value != null)
                        that.eid = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
                // supplier has its own try block, so a failure on eid does not stop supplier from
                // being read from the same parser.
                try {
                    String value = (String) item.parse("java.lang.String", that, new AutowiredItem("java.lang.String", "supplier", 0, "", "com.selbedex.crabapple.iot.activity.AvailableTrafficPackageActivity", "supplier", false, "No desc."));
                    // If no parser yields a value, supplier stays null, and the activity's
                    // checkNotNull will then throw.
                    if (value != null)
                        that.supplier = value;                } catch (Exception e) {
                    // Do nothing when an exception occurs
                }
            }
        }

    }
}

// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.utils.open;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RoundingUtils {
    private static RoundingUtils instance;

    public static synchronized RoundingUtils getInstance() {
        if (instance == null) {
            instance = new RoundingUtils();
        }
        return instance;
    }

    /** Rounds half up to the given number of decimals. */
    public float roundingToFloat(int scale, float value) {
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public int roundingToInt(float value) {
        return new BigDecimal(Float.toString(value)).setScale(0, RoundingMode.HALF_UP).intValue();
    }
}

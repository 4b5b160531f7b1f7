/*
 * Formats numbers as text in the default locale. Output has a fixed number of fraction digits, no
 * grouping and at least one integer digit. The float overload widens its value to double first.
 */
package com.brinobex.product.util;

import java.math.RoundingMode;
import java.text.NumberFormat;

public final class NumUtil {
    public static final NumUtil INSTANCE = new NumUtil();

    private NumUtil() {
    }

    public final String format(float value, int fraction, boolean up) {
        return this.format((double) value, fraction, up);
    }

    public final String format(double value, int fraction, boolean up) {
        return this.format(value, false, 1, fraction, up);
    }

    private final String format(double value, boolean group, int interger, int fraction, boolean up) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(group);
        // When up is true, 1.25 with one fraction digit gives 1.3. When it is false, the value is
        // truncated toward zero and gives 1.2.
        numberFormat.setRoundingMode(up ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        numberFormat.setMinimumIntegerDigits(interger);
        // Setting both the minimum and maximum to fraction pads as well as rounds, so 3 with two
        // digits prints 3.00.
        numberFormat.setMinimumFractionDigits(fraction);
        numberFormat.setMaximumFractionDigits(fraction);
        return numberFormat.format(value);
    }
}

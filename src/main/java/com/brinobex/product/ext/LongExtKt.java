/*
 * Arithmetic helpers on long values: clamping into a range, powers returned as float, and
 * divisions that return zero when the divisor is zero.
 */
package com.brinobex.product.ext;

public final class LongExtKt {
    /**
     * With min 0 and max 10, -3 gives 0, 15 gives 10 and 7 stays 7; the min test runs first.
     */
    public static final long compliance(long value, long min, long max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static final float pow(long value, int exponent) {
        // The value is narrowed to float before Math.pow, so longs above 2^24 can lose low digits.
        return (float) Math.pow((float) value, exponent);
    }

    public static final double toDiv(long value, double divisor) {
        if (divisor == 0.0d) {
            return 0.0d;
        }
        return value / divisor;
    }

    public static final float pow(long value, float exponent) {
        return (float) Math.pow((float) value, exponent);
    }

    public static final float toDiv(long value, float divisor) {
        if (divisor == 0.0f) {
            return 0.0f;
        }
        return value / divisor;
    }

    /**
     * Integer division truncates toward zero, for example 7 / 2 gives 3 and -7 / 2 gives -3.
     */
    public static final long toDiv(long value, int divisor) {
        return divisor == 0 ? 0L : value / divisor;
    }

    public static final long toDiv(long value, long divisor) {
        return divisor == 0 ? 0L : value / divisor;
    }
}

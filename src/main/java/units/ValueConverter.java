/*
 * A shared converter, created lazily, that divides raw integers by a divisor.
 */
package units;

// Turns raw fixed-point device values into decimals.
public final class ValueConverter {

    public static ValueConverter instance;

    public static synchronized ValueConverter getInstance() {
        if (instance == null) {
            instance = new ValueConverter();
        }
        return instance;
    }

    /**
     * For example, scale(2375, 100f) returns 23.75.
     */
    public float scale(int value, float divisor) {
        return value / divisor;
    }
}

package app.db;

/**
 * One step of a data class hashCode for a String field: the field's hash (0 for null) added to the
 * hash so far, times the multiplier.
 */
public final class StringHashUtil {
    public static int hashCombine(String value, int previous, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + previous) * multiplier;
    }
}

/*
 * Appends an int and then a char to a builder and returns the builder's full text.
 */
package work.constraints;

public final class AppendHelper {
    public static String appendIntChar(StringBuilder builder, int intValue, char charValue) {
        builder.append(intValue);
        builder.append(charValue);
        return builder.toString();
    }
}

/*
 * Joins an int and two strings, so (3, "a", "b") gives "3ab".
 */
package app.ai;

public final class StringConcat {
    public static String concat(int number, String first, String second) {
        return number + first + second;
    }
}

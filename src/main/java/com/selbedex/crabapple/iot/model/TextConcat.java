/*
 * Builds a StringBuilder holding three strings, an int's decimal text and a suffix, in order.
 */
package com.selbedex.crabapple.iot.model;

public final class TextConcat {
    public static StringBuilder concatAll(String first, String second, String third, int i, String suffix) {
        return new StringBuilder(first).append(second).append(third).append(i).append(suffix);
    }
}

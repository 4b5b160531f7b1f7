/*
 * Appends a message's length modulo a count, e.g. length 45, count 20 gives "5".
 */
package com.obdevex.aizo.commend;

public final class LengthRemainderWriter {
    public static void appendLengthRemainder(String message, int pacageCount, StringBuilder builder) {
        // A pacageCount of zero throws ArithmeticException, and a null message throws before
        // anything is appended.
        builder.append(message.length() % pacageCount);
    }
}

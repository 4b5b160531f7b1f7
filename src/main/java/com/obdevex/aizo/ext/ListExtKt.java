/*
 * Concatenates a collection of byte arrays in iteration order into a single array.
 */
package com.obdevex.aizo.ext;

import java.util.Collection;

public final class ListExtKt {
    /**
     * Two passes are made: the first sums the lengths to size the result, and the second copies
     * each chunk at its running offset. A null chunk throws NullPointerException.
     */
    public static final byte[] appendToBytes(Collection<byte[]> collection) {
        int totalLength = 0;
        for (byte[] chunk : collection) {
            totalLength += chunk.length;
        }
        // An empty collection, or one with only empty chunks, gives a new zero-length array.
        if (totalLength <= 0) {
            return new byte[0];
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (byte[] chunk : collection) {
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }
}

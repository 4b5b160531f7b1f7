/*
 * Adds a float's hash to a running hash, then multiplies, with int overflow wrapping around.
 */
package com.selbedex.crabapple.iot.model;

public final class HashCombiner {
    public static int combineHash(float newValue, int previousHash, int multiplier) {
        return (Float.hashCode(newValue) + previousHash) * multiplier;
    }
}

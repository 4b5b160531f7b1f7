/*
 * Single-method callback that hands its listener one boolean result.
 */
package com.obdevex.ringsdk.callback;

public interface BCallback {
    void result(boolean result);
}

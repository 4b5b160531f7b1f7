/*
 * Single-method listener that receives one log message string per call.
 */
package com.obdevex.aizo.ble.callback;

public interface LogListener {
    void log(String msg);
}

/*
 * Throwable for connection failures with an optional message; it extends Throwable directly, not
 * Exception.
 */
package com.obdevex.aizo.ble.lib;

public final class ConnectException extends Throwable {
    public ConnectException() {this("");}

    public ConnectException(String msg) {
        super(msg);
    }
}

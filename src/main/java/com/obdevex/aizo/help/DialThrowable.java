/*
 * Carries a numeric error code alongside the message and cause, as a checked Throwable subtype.
 */
package com.obdevex.aizo.help;

public final class DialThrowable extends Throwable {
    public final int errorCode;

    public DialThrowable(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}

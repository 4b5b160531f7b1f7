/*
 * A Throwable carrying an integer error code beside its message; the code is fixed at
 * construction.
 */
package com.obdevex.aizo.ota;

public final class OtaFailException extends Throwable {

    private final int errorInt;

    public OtaFailException(int errorInt, String msg) {
        super(msg);
        this.errorInt = errorInt;
    }

    public final int getErrorInt() {
        return errorInt;
    }
}

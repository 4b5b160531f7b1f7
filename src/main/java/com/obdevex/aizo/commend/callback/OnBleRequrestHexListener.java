/*
 * Listener for a BLE request whose result is raw bytes or an error code with a throwable.
 */
package com.obdevex.aizo.commend.callback;

public interface OnBleRequrestHexListener {
    void onError(int code, Throwable throwable);

    void onSuccess(byte[] data);
}

/*
 * Callback for a BLE request, reporting failure details, a decoded package, or whether a package
 * was sent.
 */
package com.obdevex.aizo.commend.callback;

import app.ble.permission.BlePackage;

public interface OnBleRequrestCallback {
    void onError(int code, Throwable throwable, String message);

    void onSuccess(BlePackage blePackage);

    void sendPackage(boolean send);
}

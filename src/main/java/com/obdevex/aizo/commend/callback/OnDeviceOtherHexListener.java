/*
 * Listener that receives a raw byte array through sendHex.
 */
package com.obdevex.aizo.commend.callback;

public interface OnDeviceOtherHexListener {
    void sendHex(byte[] hex);
}

/*
 * Listener that receives a raw byte array through sendHex.
 */
package com.obdevex.aizo.commend.callback;

public interface OnOriginalHexListener {
    void sendHex(byte[] hex);
}

/*
 * Receives watch connection events: connected, disconnected, or a connection failure with its
 * throwable and error code.
 */
package com.obdevex.aizo.sdk.callback;

public interface AizoDeviceConnectCallback {

    /**
     * @apiNote 手表连接成功
     */
    void connect();

    /**
     * <span style="color:#FF0000">手表断开连接</span>
     */
    void disconnect();

    /**
     * <span style="color:#FF0000">手表连接失败</span><br>
     */
    void connectError(Throwable throwable, int errorCode);
}

/*
 * Contract for a BLE device: connect and disconnect, keep separate sets of connection listeners
 * and reconnect listeners that can be added, removed one at a time or cleared, and pause or resume
 * reconnecting.
 */
package com.obdevex.aizo.ble.base;

import com.obdevex.aizo.ble.callback.ConnectCallback;
import com.obdevex.aizo.ble.callback.ReconnectCallback;

public interface BaseDevice {
    /**
     * 连接
     */
    void connect();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 添加连接回调监听器
     */
    void addCallback(ConnectCallback callback);

    /**
     * 移除连接回调监听器
     */
    void removeCallback(ConnectCallback callback);

    /**
     * 清除所有连接监听器
     */
    void cleanCallback();


    /**
     * 添加重连回调监听器
     */
    void addReconnectCallback(ReconnectCallback callback);

    /**
     * 移除重连回调监听器
     */
    void removeReconnectCallback(ReconnectCallback callback);

    /**
     * 清除所有重连监听器
     */
    void cleanReconnectCallback();

    /**
     * 暂停重连
     */
    void pauseReconnect();

    /***
     * 继续重连
     */
    void continueReconnect();
}

/*
 * Receives link events from the active commend, posts them to BtHelper's connectStatus and
 * connectLive, and relays each event to the callbacks in callbackList in list order.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.ringsdk.be.BtHelper.callbackList
import com.obdevex.ringsdk.be.BtHelper.cleanReconnectState
import com.obdevex.ringsdk.be.BtHelper.connectLive
import com.obdevex.ringsdk.be.BtHelper.connectStatus
import com.obdevex.ringsdk.ext.logIx

/**
 * AIZO 蓝牙连接情况的回调，更新连接状态并转发给 callbackList 中的回调，
 * 转发时出现的异常被忽略。
 */
class OldConnectCallback : AizoDeviceConnectCallback {
    /**
     * 当蓝牙设备连接失败时的回调
     */
    override fun connectError(throwable: Throwable, errorCode: Int) {
        // Fail carries the error code, and reconnect counting starts over after a failure.
        connectStatus.postValue(ConnectStatus.Fail(errorCode))
        connectLive.postValue(false)
        logIx("AizoDeviceConnectCallback error", "")
        cleanReconnectState()
        // An exception from any callback ends the loop inside runCatching, so the callbacks after
        // it in the list do not get this event.
        runCatching {
            val size = callbackList.size
            for (i in 0 until size) {
                callbackList[i].connectError(throwable, errorCode)
            }
        }
    }

    /**
     * 当蓝牙设备连接成功时的回调
     */
    override fun connect() {
        logIx("AizoDeviceConnectCallback conneted", "")
        // postValue delivers on the main thread, so observers may see the new values a little
        // after this returns.
        connectLive.postValue(true)
        connectStatus.postValue(ConnectStatus.Connected)
        runCatching {
            val size = callbackList.size

            for (i in 0 until size) {
                callbackList[i].connect()
            }
        }
    }

    /**
     * 当蓝牙连接断开时的回调
     */
    override fun disconnect() {
        connectLive.postValue(false)
        logIx("AizoDeviceConnectCallback disconnet", "")
        // Unlike connectError, the status carries no error code, and the reconnect count is reset
        // here too.
        cleanReconnectState()
        connectStatus.postValue(ConnectStatus.DisConnected)
        runCatching {
            val size = callbackList.size
            for (i in 0 until size) {
                callbackList[i].disconnect()
            }
        }
    }
}

/*
 * Reacts to transport events for an AizoBtCommend by changing its shared state. On connect it
 * records the state, sets the packet size for the active transport and registers writers, and only
 * then launches runConnect. Incoming data is handed off in an IO context to the SPP or hex
 * handler. Each write completion, handled on main, releases the finished characteristic and picks
 * which queue to advance next.
 */
package com.obdevex.aizo.commend

import app.ble.permission.BleWriter
import com.obdevex.aizo.base.AizoBeConfig
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.startDelay
import com.obdevex.aizo.ble.util.Ktx
import java.util.UUID

/**
 * Connection callback of [AizoBtCommend]: sets up the BLE/SPP writers and drives the write queues.
 */
internal class ConnectCallbackImpl(private val commend: AizoBtCommend) :
    ConnectCallback {
    override fun connect() {

        with(commend) {
            connentState = 2
            // Runs before any helper is added, so whatever it clears cannot remove the helpers
            // registered below.
            cleanWriteChar()
            if (isBle()) {
                // The BLE payload is the MTU minus the 3-byte ATT header; SPP has no such header
                // and uses SPP_MTU whole.
                btPackage.setMtu(BLE_MTU - 3)
                val gatt = bleDe.bluetoothGatt
                // With no GATT or no output stream, no writer is registered, but runConnect is
                // still launched.
                if (gatt != null) {
                    val gattService = gatt.getService(UUID_SERVICE)
                    val config = AizoBeConfig.INSTANCE
                    addGattHelper(gatt, gattService, config.getHEX_WRITE())
                    addGattHelper(gatt, gattService, config.getACK_WRITE_NOTITY())
                    addGattHelper(gatt, gattService, config.getHEX_WRITE_ECG())
                }
            } else if (isSpp()) {
                btPackage.setMtu(SPP_MTU)
                val outputStream = sppDe.outputStream
                if (outputStream != null) {
                    writeSppChar = BleWriter(outputStream);
                }
            }
            isDestory = false;
            alogB("------>开始AizoBtCommand connect函数")
            // Launched last, so runConnect sees the writers and the state already set above.
            aLifeScope.launch {
                commend.runConnect()
            }
        }

    }

    override fun connectError(throwable: Throwable, errorCode: Int) {
        alogB(errorCode, "connectError")
        // Only a state of 1 is reset to 0; a state of 2 from a completed connect is left unchanged
        // before errorBack runs.
        if (commend.connentState == 1) {
            commend.connentState = 0
        }
        commend.errorBack(throwable, errorCode)
    }

    override fun deviceSendData(uuid: UUID, value: ByteArray) {
        // The payload is handled in an IO context, and the SPP or hex handler is chosen per call
        // from the current transport.
        commend.aLifeScope.launch {
            Ktx.runIo {
                if (commend.isSpp()) {
                    commend.sppSendData(uuid, value)
                } else {
                    commend.deviceSendHexData(uuid, value)
                }
            }.await()
        }

    }

    override fun disconnect() {
        alogB("be.disconnect");
        commend.close();
        // disconnectCallback(false) is reported only when isConnect() is false after close.
        if (!commend.isConnect()) commend.disconnectCallback(false)
    }

    override fun onCharacteristicWrite(uuid: UUID, isOk: Boolean) {
        alogB("【AizoBtCommend】onCharacteristicWrite 开始..")
        commend.aLifeScope.launch {
            Ktx.runMain {
                // The characteristic that just finished writing is marked idle, whichever queue is
                // chosen next.
                commend.getCharaHelp(uuid.toString())?.apply {
                    isWrite = false
                }
                // Pending ECG requests take priority: if the ECG helper exists with 2 queued
                // requests, HEX_WRITE_STR_ECG is chosen; with 0 queued, or with no ECG helper,
                // HEX_WRITE_STR is chosen.
                val write_str =
                    if (commend.getCharaHelp(commend.HEX_WRITE_STR_ECG) != null) (
                            if ((commend.getCharaHelp(commend.HEX_WRITE_STR_ECG)?.run { requests.size })!! > 0
                            ) commend.HEX_WRITE_STR_ECG else commend.HEX_WRITE_STR
                            )
                    else commend.HEX_WRITE_STR


                val next =
                    commend.getCharaHelp(write_str)
                // When no helper exists for the chosen key, nothing is sent and the queue stays as
                // it is.
                next?.apply {
                    alogB(
                        ("【AizoBtCommend】-onCharacteristicWrite-选择的是往:"
                                + characteristic.uuid
                                + "下发下一个报文,isWrite:"
                                + isWrite
                                + " ,isSuccess:"
                                + isOk + ",开始发送下一份数据")
                    )
                    // On success the chosen helper is cleared again and its next queued request is
                    // written.
                    if (isOk) {
                        isWrite = false
                        writeNext()
                    } else {
                        // A failed write is not retried: the failed characteristic's head request
                        // gets sendPackage(false) and is dropped before the queue moves on.
                        val requests = commend.getCharaHelp(uuid.toString())?.requests
                        if (requests != null && requests.size > 0) {
                            val poll = requests.peek()
                            if (poll != null) {
                                poll.callback?.sendPackage(false)
                            }
                            requests.poll()
                        }
                        writeNext();
                        alogB(uuid.toString(), "发送数据失败UUID")
                    }
                }
            }.startDelay(100).await()
        }
    }
}

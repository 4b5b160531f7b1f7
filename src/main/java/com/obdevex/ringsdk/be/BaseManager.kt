/*
 * Gives managers a shared, lazily created coroutine scope, an install check sent over Bluetooth,
 * and a helper that runs actions on the main thread.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.BleUtil
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.toIntBig

abstract class BaseManager {
    //协程作用域
    @get:JvmName("aLifeScope")
    val aLifeScope by lazy { ALifeScope(true) }

    fun getALifeScope(): ALifeScope = aLifeScope

    fun close() {
        aLifeScope?.close()
    }

    /**
     * Returns -2 when not connected, and -1 when the request fails or the reply has fewer than 3
     * bytes. Otherwise it returns the third reply byte as a signed value, so 0x80 becomes -128.
     */
    suspend fun installCheck(): Int {
        if (!BtHelper.isConnect()) return -2
        return Ktx.runIo {
            BtHelper.requestHex(
                byteArrayOf(
                    0x20, 0x20, 0x04, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                ), byteArrayOf(
                    0x40, 0x40
                ).toIntBig()
            )
        }.tryAwait()?.let {
            if (it.size < 3) return -1
            it[2].toInt()
        } ?: -1
    }

    /**
     * 在主线程，执行指定的action
     * @param action () -> Unit
     */
    fun runMain(action: () -> Unit) {
        if (BleUtil.isMainThread()) {
            action.invoke()
        } else {
            // Off the main thread, the action is handed to Ktx.runMain from a coroutine in
            // aLifeScope.
            aLifeScope.launch {
                Ktx.runMain {
                    action.invoke()
                }.await()
            }
        }
    }
}

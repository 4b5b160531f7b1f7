/*
 * Sends a fixed set of refresh requests to a device through the shared AizoBtCommend, one suspend
 * function per reading. Each one builds a hex command with AizoComHelp, issues it with
 * commend.requestHex inside Ktx.runIo, and waits on it with tryAwait. All of them except sleep
 * chain startDelay(delayMs) before waiting. allData runs every request one after another in a
 * fixed order.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.ext.startDelay
import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp

class RefreshHelp(aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {
    override val commend: AizoBtCommend = aizoBtCommend

    /**
     * Long value passed to startDelay by every request method except sleep.
     */
    val delayMs = 300L

    /**
     * Empty override, so the pause() step inside allData does nothing.
     */
    override fun pause() {

    }

    /**
     * Unlike the other requests, this one is awaited without a startDelay(delayMs) step.
     */
    suspend fun sleep() {
        Ktx.runIo {
            commend.requestHex(AizoComHelp.getCommod(53, 53))
        }.tryAwait()
    }

    suspend fun sport(){
        Ktx.runIo {
            commend.requestHex(AizoComHelp.getCommod(54, 54))
        }.startDelay(delayMs).tryAwait()
    }

    suspend fun temperature(){
        Ktx.runIo {
            commend.requestHex(AizoComHelp.getCommod(49, 53))
        }.startDelay(delayMs).tryAwait()
    }

    suspend fun pressure(){
        Ktx.runIo {
            commend.requestHex(AizoComHelp.getCommod(49, 50))
        }.startDelay(delayMs).tryAwait()
    }

    /**
     * Built with getWatchInfo(2) rather than getCommod, unlike the other readings.
     */
    suspend fun battery(){
        Ktx.runIo {
            commend.requestHex(AizoComHelp.getWatchInfo(2))
        }.startDelay(delayMs).tryAwait()
    }

    suspend fun heartRate() {
        Ktx.runIo {
            commend.requestHex(
                AizoComHelp.getCommod(
                    49,
                    49
                )
            )
        }.startDelay(delayMs).tryAwait()
    }

    suspend fun step() {
        Ktx.runIo {
            commend.requestHex(
                AizoComHelp.getCommod(
                    51,
                    51
                )
            )
        }.startDelay(delayMs).tryAwait()
    }

    suspend fun bloodOxygen() {
        Ktx.runIo {
            commend.requestHex(
                AizoComHelp.getCommod(
                    50,
                    50
                )
            )
        }.startDelay(delayMs).tryAwait()
    }

    /**
     * 请求血压数据
     */
    suspend fun bloodPressure() {
        Ktx.runIo {
            commend.requestHex(
                AizoComHelp.getCommod(
                    49,
                    51
                )
            )
        }.startDelay(delayMs).tryAwait()
    }

    /**
     * Each call suspends until its tryAwait returns, so the requests are sent one at a time in
     * exactly this order.
     */
    suspend fun allData(){
        step()
        battery()
        pressure()
        bloodOxygen()
        pause()
        sport()
        temperature()
        bloodPressure()
        heartRate()
        sleep()
    }

}

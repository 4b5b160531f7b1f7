/*
 * Hands the call event type to VibrateManager.callEvent inside runIo and suspends until it
 * finishes, returning nothing.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.vibrate.VibrateManager
import com.brinobex.product.util.runIo

/**
 * 响应来电
 */
internal suspend fun runVibrateCallEvent(eventType: Int) {
    runIo {
        VibrateManager.callEvent(eventType)
    }.await()
}

/*
 * Fires the notification-event vibration through VibrateManager and passes whatever that call
 * returns to the callback's result method.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.vibrate.VibrateManager

internal class ServiceSdkCommandV2MessageNotifyEvent(private val callback: BCallback) {

    suspend fun notifyEvent() {
        callback.apply { result(VibrateManager.run { sendExperience(VIBRATE_TYPE_NOTIFICATION_EVENT) }) }
    }
}

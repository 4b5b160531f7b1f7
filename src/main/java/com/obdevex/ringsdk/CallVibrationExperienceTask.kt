/*
 * Sends the given vibration experience type and passes the send result to the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.vibrate.VibrateManager

internal suspend fun callVibrationExperienceTask(callback: BCallback, type: Int) {
    callback.result(VibrateManager.sendExperience(type))
}

/*
 * Sends steps and calories to every step callback, with distance divided by ten as a float, so 125
 * becomes 12.5.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.Constant

internal suspend fun notifyStepDataCallbacks(step: Int, distance: Int, calories: Int) {
    Constant.stepDataCallbacks.forEach {
        it.onStepDataCallback(step, distance / 10f, calories)
    }
}

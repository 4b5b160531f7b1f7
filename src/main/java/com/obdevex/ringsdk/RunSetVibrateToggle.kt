/*
 * Suspends until VibrateManager.insert has finished inside runIo, then reports its return value
 * through the callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.VibrateToggleModel
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.vibrate.VibrateManager
import com.brinobex.product.util.runIo

/**
 * 保存振动开关设置，并把结果交给回调
 */
internal suspend fun runSetVibrateToggle(callback: BCallback, list: List<VibrateToggleModel>) {
    // The list goes to insert as given, even when it is empty.
    callback.result(runIo {
        VibrateManager.insert(list)
    }.await())
}

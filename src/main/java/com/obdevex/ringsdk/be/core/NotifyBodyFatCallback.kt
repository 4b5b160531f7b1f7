/*
 * Forwards a body-fat reading to the registered BodyfatHelper callback, if one is set.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.bean.BodyFat

internal suspend fun notifyBodyFatCallback(fat: BodyFat) {
    BodyfatHelper.callback?.onBodyFatCallback(
        fat
    )
}

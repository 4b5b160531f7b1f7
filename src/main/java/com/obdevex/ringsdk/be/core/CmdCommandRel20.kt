package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.bean.BodyFat

internal suspend fun cmdCommandRel20(fat: BodyFat) {
    // Nothing happens when no body-fat callback is set.
    BodyfatHelper.callback?.onBodyFatCallback(
        fat
    )
}

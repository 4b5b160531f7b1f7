/*
 * Signals an invalid body-fat result by passing null to the registered callback.
 */
package com.obdevex.ringsdk.be.core

internal suspend fun notifyBodyFatInvalid() {
    BodyfatHelper.callback?.onBodyFatCallback(null)
}

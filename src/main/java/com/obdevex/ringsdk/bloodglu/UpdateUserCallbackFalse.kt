/*
 * Callback adapter that, when invoked, reports false to the given BCallback.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BCallback

internal class UpdateUserCallbackFalse(private val callback: BCallback) : () -> Unit {
    override fun invoke() {
        callback.result(false)
    }
}

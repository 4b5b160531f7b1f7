/*
 * Private callback adapter that reports false to its BCallback when invoked.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BCallback

private class UpdateUserCallbackFalseAlt(private val callback: BCallback) : () -> Unit {
    override fun invoke() {
        callback.result(false)
    }
}

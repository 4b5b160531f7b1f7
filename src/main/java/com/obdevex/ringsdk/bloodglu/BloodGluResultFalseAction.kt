/*
 * Callable action that always reports false to the given callback's result method.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BCallback

internal class BloodGluResultFalseAction(
    private val callback: BCallback
) : () -> Unit {
    override fun invoke() {
        callback.result(false)
    }
}

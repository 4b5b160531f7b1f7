/*
 * Callable action that reports true to the callback if a token result is present, and false if it
 * is null.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.GetActxaJWTToken
import com.obdevex.ringsdk.callback.BCallback

internal class BloodGluTokenResultAction(
    private val callback: BCallback,
    private val result: GetActxaJWTToken?
) : () -> Unit {
    override fun invoke() {
        callback.result(result != null)
    }
}

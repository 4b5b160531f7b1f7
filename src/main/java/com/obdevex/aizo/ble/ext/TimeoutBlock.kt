/*
 * Wraps an await as a CoroutineScope suspend block that only awaits it when invoked.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.IAwait
import kotlinx.coroutines.CoroutineScope

internal fun timeoutBlock(thisAwait: IAwait<Any?>): suspend CoroutineScope.() -> Any? {
    return {
        thisAwait.await()
    }
}

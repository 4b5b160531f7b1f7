/*
 * Passes a command and its bytes to cmdCommandRel, logging any thrown error instead of rethrowing
 * it.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.ext.logIx

internal suspend fun cmdCommandCatching(cmd: String, data: ByteArray) {
    runCatching {
        BeDataReceive.cmdCommandRel(cmd, data)
    }.getOrElse {
        logIx(it)
    }
}

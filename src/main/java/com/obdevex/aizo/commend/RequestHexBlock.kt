/*
 * A suspend block that first registers the running scope's coroutine context on the command
 * object, then performs the hex request on the given channel and returns its response bytes. The
 * context is registered before the request starts, never after.
 */
package com.obdevex.aizo.commend

import kotlinx.coroutines.CoroutineScope

private class RequestHexBlock(
    private val commend: AizoBtCommend,
    private val requestParam: ByteArray,
    private val callBackCmd: ByteArray,
    private val channel: String
) :
    suspend (CoroutineScope) -> ByteArray {
    override suspend fun invoke(scope: CoroutineScope): ByteArray {
        commend.addCoroutineContext(scope.coroutineContext)
        return commend.requestHexAncs(requestParam, callBackCmd, channel = channel)
    }
}

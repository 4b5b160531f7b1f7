/*
 * Suspends until a Bluetooth command's reply bytes arrive. It first registers the caller's
 * coroutine context with the commend, then calls requestHexAncs with 1 as the final argument.
 */
package com.obdevex.aizo.commend

import kotlinx.coroutines.CoroutineScope

/**
  描述：以协程的方式获取蓝牙指令返回的内容
 */
suspend fun requestOrigHexBlock(
    commend: AizoBtCommend,
    scope: CoroutineScope,
    requestParam: ByteArray,
    callBackCmd: ByteArray
): ByteArray {
    commend.addCoroutineContext(scope.coroutineContext)
	return commend.requestHexAncs(requestParam,callBackCmd,1)
}

/*
 * Callable as a CoroutineScope extension that only awaits the wrapped source.
 */
package com.brinobex.product.util

import kotlinx.coroutines.CoroutineScope

internal class TimeoutBlock(
    private val source: IAwait<Any?>
) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        return source.await()
    }
}

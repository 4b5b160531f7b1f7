package com.obdevex.aizo.ble.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps a block as an [IAwait]: nothing runs until await() is called, then the block runs on the
 * named dispatcher and await() returns its result or rethrows its exception.
 */
object Ktx {
    fun <T> runIo(block: suspend CoroutineScope.() -> T): IAwait<T> = object : IAwait<T> {
        override suspend fun await(): T = withContext(Dispatchers.IO, block)
    }

    fun <T> runMain(block: suspend CoroutineScope.() -> T): IAwait<T> = object : IAwait<T> {
        override suspend fun await(): T = withContext(Dispatchers.Main, block)
    }
}

package com.brinobex.product.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A coroutine scope on the main thread. launch catches the block's exception and hands it to
 * onError, so one failing job does not cancel the others.
 */
class PLifeScope : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)? = null): Job =
        (this as CoroutineScope).launch {
            try {
                block()
            } catch (e: Throwable) {
                if (e !is kotlinx.coroutines.CancellationException) onError?.invoke(e)
            }
        }

    fun close() {
        cancel()
    }
}

package com.obdevex.aizo.ble.util

import com.obdevex.aizo.ble.ext.alog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Coroutine scope on the main thread. launch catches the block's exception and hands it to onError
 * (or logs it), so one failing job does not cancel the others.
 * @param keepAlive true for the scope of a long-lived object (a device, a helper): close() leaves it
 * usable and lets what was already handed in finish, such as the disconnect callbacks a device
 * launches just before it closes; false: close() cancels its jobs for good.
 */
class ALifeScope(private val keepAlive: Boolean = false) : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null, null, null)

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job {
        return (this as CoroutineScope).launch {
            try {
                onStart?.invoke()
                block()
            } catch (e: Throwable) {
                if (onError != null && e !is kotlinx.coroutines.CancellationException) {
                    try {
                        onError(e)
                    } catch (e2: Throwable) {
                        e2.alog()
                    }
                } else {
                    e.alog()
                }
            } finally {
                onFinally?.invoke()
            }
        }
    }

    fun close() {
        if (!keepAlive) {
            cancel()
        }
    }
}

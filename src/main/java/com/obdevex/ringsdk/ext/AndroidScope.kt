/*
 * Coroutine scope whose SupervisorJob runs on a chosen dispatcher, Main by default. An optional
 * lifecycle observer cancels that job when the owner emits lifeEvent. scopeLife and scope each
 * build a new scope and launch one block in it.
 */
package com.obdevex.ringsdk.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 与生命周期绑定的协程作用域：到达指定生命周期事件时取消
 */
open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    /**
     * SupervisorJob lets one child fail without cancelling its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher

    init {
        // With no owner, no observer is added and the scope lives until cancel() is called.
        lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only the exact configured event cancels; after that, later launches are
                // cancelled at once.
                if (event == lifeEvent) cancel()
            }
        })
    }

    /**
     * Returns this so that construction and launch chain, as in scopeLife and scope.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        (this as CoroutineScope).launch(block = block)
        return this
    }

    fun cancel() {
        // Cancelling the job cancels every coroutine launched from this scope.
        coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }
}

/**
 * 在生命周期内运行 block，到达 lifeEvent 时自动取消
 */
fun LifecycleOwner.scopeLife(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = AndroidScope(this, lifeEvent).launch(block)

/**
 * 在指定调度器上运行 block，不绑定生命周期
 */
fun scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = AndroidScope(dispatcher = dispatcher).launch(block)

/*
 * Resumes a coroutine that waits for a Boolean from a watch operation: success passes on the
 * operation's result, and failure gives false.
 */
package com.obdevex.aizo.help

import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ResumeBooleanCallback(
        private val resumed: Ref.BooleanRef,
        private val continuation: Continuation<Boolean>
) : OnWatchOpCallback<Boolean> {
    /**
     * The shared flag is checked and set before resuming, so a second callback cannot resume the
     * same continuation again.
     */
    private fun resumeResult(result: Boolean) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(result)
        }
    }

    override fun onSuccess(result: Boolean?) {
        resumeResult(result!!)
    }

    override fun onFailed(error: BaseError?) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(false)
        }
    }
}

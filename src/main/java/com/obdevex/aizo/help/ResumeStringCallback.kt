/*
 * Hands a watch operation's String result to a suspended coroutine and passes a null result
 * through unchanged; failure also gives null, so callers cannot tell the two apart.
 */
package com.obdevex.aizo.help

import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ResumeStringCallback(
        private val resumed: Ref.BooleanRef,
        private val continuation: Continuation<String?>
) : OnWatchOpCallback<String> {
    override fun onSuccess(result: String?) {
        // Only the first callback to arrive resumes the coroutine, because the caller-supplied
        // flag turns later ones into no-ops.
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(result)
        }
    }

    override fun onFailed(error: BaseError?) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(null)
        }
    }
}

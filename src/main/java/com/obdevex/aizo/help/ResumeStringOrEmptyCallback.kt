/*
 * Resumes a coroutine with a String from a watch operation that is never null, and maps failure to
 * an empty string.
 */
package com.obdevex.aizo.help

import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ResumeStringOrEmptyCallback(
        private val resumed: Ref.BooleanRef,
        private val continuation: Continuation<String>
) : OnWatchOpCallback<String> {
    override fun onSuccess(result: String?) {
        if (!resumed.element) {

            resumed.element = true

            // Both null and the literal text "null" in any case become "": for example, "NULL"
            // gives "", while "nulls" is kept as it is.
            continuation.resume(
                (result ?: "").run { if (equals("null", true)) ""; else this }
            )
        }
    }

    override fun onFailed(error: BaseError?) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resume("")
        }
    }
}

/*
 * Resumes a coroutine that waits for a list of contact strings from the watch, and turns both
 * failure and a null result into an empty list, so the caller never gets null.
 */
package com.obdevex.aizo.help

import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ContactsContinuationCallback(
        private val resumed: Ref.BooleanRef,
        private val continuation: Continuation<List<String>>
) : OnWatchOpCallback<List<String>> {
    override fun onSuccess(result: List<String>?) {
        // The caller's flag lets only the first of success or failure resume the coroutine; later
        // calls do nothing.
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(result ?: mutableListOf())
        }
    }

    override fun onFailed(error: BaseError?) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(mutableListOf())
        }
    }
}

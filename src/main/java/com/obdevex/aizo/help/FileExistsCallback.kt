/*
 * Answers a suspended existence check with a Boolean, and a caller-supplied flag makes sure only
 * the first callback resumes the coroutine.
 */
package com.obdevex.aizo.help

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class FileExistsCallback(
        private val resumed: Ref.BooleanRef,
        private val continuation: Continuation<Boolean>
) : OnWatchOpCallback<FatFile> {
    override fun onSuccess(result: FatFile?) {
        // A null file gives false, and the match on "null" ignores case.
        if (!resumed.element) {
            resumed.element = true
            // A path containing "null" means the device has no such file
            continuation.resume(result?.let { !it.path.contains("null", true) } ?: false)
        }
    }

    /**
     * Any error resumes with false, the same answer as a missing file.
     */
    override fun onFailed(error: BaseError) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(false)
        }
    }
}

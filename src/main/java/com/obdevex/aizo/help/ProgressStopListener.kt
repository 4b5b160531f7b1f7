/*
 * Waits only for the end of a file transfer and ignores start and progress; it resumes the
 * coroutine with true when the stop reason is 0 and false for any other reason.
 */
package com.obdevex.aizo.help

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class ProgressStopListener(
        private val resumed: Ref.BooleanRef,
        private val continuation: Continuation<Boolean>
) : OnFatFileProgressListener {
    override fun onStart(tag: String?) {

    }

    override fun onProgress(progress: Float) {
    }

    override fun onStop(reason: Int) {
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(reason == 0)
        }
    }
}

/*
 * Wraps an OnFatFileProgressListener so a suspended transfer can wait for it to end. Progress is
 * passed through, onStart is ignored, and the first onStop resumes the continuation with true for
 * code 0.
 */
package com.obdevex.aizo.help

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class StopCallbackListener(
    private val listener: OnFatFileProgressListener,
    private val stopped: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Boolean>
) : OnFatFileProgressListener {
    override fun onProgress(progress: Float) {
        listener.onProgress(progress)
    }

    override fun onStart(path: String?) {
    }

    override fun onStop(code: Int) {
        // Resume only once; a stop code of 0 means success
        if (!stopped.element) {
            // The shared flag blocks a second resume, which a CancellableContinuation rejects with
            // an exception.
            stopped.element = true
            continuation.resume(code == 0)
        }
    }
}

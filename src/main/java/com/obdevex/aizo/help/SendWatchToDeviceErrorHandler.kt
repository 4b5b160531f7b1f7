/*
 * Handles a thrown error by passing an error code to the listener's onStop.
 */
package com.obdevex.aizo.help

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener

class SendWatchToDeviceErrorHandler(private val listener: OnFatFileProgressListener) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it is DialThrowable) {
            listener.onStop(it.errorCode)
        } else {
            // Any error that is not a DialThrowable gets the fixed code 199.
            listener.onStop(199)
        }
    }
}

/*
 * Turns a failure into a listener stop code: the errorCode of a DialThrowable, or 199 for any
 * other throwable.
 */
package com.obdevex.aizo.help

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener

internal class SetCurrentWatchBgStopHandler(private val listener: OnFatFileProgressListener) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if(throwable is DialThrowable){
            listener.onStop(throwable.errorCode);
        }else{
            listener.onStop(199);
        }
    }
}

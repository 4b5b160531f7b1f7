/*
 * Handles the outcome of a pushed message only by logging success or failure; neither the result
 * value nor the error is looked at.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.ext.alogB
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError

class PushMessageCallback : OnWatchOpCallback<Boolean> {
    override fun onSuccess(result: Boolean?) {
         "pushMessageInfo send onSuccess".alogB()
    }

    override fun onFailed(error: BaseError?) {
         "pushMessageInfo send onFailed".alogB()
    }
}

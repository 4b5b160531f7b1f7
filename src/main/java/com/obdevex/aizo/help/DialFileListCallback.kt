/*
 * Adapts a file-listing callback into one that reports dial IDs: it keeps plain files whose names
 * start with "watch" in any case, then appends AizoConfig.JL_DIAL_ID_AFT and upper-cases the name.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.base.AizoConfig
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import java.util.Locale

class DialFileListCallback(
        private val callback: OnWatchOpCallback<List<String>>
) : OnWatchOpCallback<ArrayList<FatFile>> {

    override fun onSuccess(result: ArrayList<FatFile>?) {
        if (result == null) {
            // A null listing is passed on as an empty list, not as a failure.
            callback.onSuccess(mutableListOf())
        } else {
            // For example, a directory named "watch2" is dropped, while a file "Watch1" becomes
            // "WATCH1" followed by the upper-cased suffix; upper-casing uses the default locale.
            callback.onSuccess(result
                    .filter { it.isFile }
                    .filter { it.name.startsWith("watch", true) }
                    .map { (it.name + AizoConfig.JL_DIAL_ID_AFT).uppercase(Locale.getDefault()) }
            )
        }

    }

    override fun onFailed(error: BaseError?) {
        callback.onFailed(error)
    }
}

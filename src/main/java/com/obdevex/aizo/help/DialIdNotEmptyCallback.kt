/*
 * Turns a file lookup into a yes/no answer that is true when DialUtil derives a non-empty dial ID
 * from the file's path; failures are forwarded unchanged.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.util.DialUtil
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError

class DialIdNotEmptyCallback(
        private val callback: OnWatchOpCallback<Boolean>
) : OnWatchOpCallback<FatFile> {
    override fun onSuccess(result: FatFile?) {
        // If no file is returned, DialUtil receives a null path.
        callback.onSuccess(!DialUtil.pathorName2DialId(result?.path).isNullOrEmpty())
    }

    override fun onFailed(error: BaseError?) {
        callback.onFailed(error)
    }

}

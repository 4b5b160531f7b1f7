/*
 * Forwards the dial ID that DialUtil derives from the found file's path, or from a null path when
 * no file is returned; errors go straight to the wrapped callback.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.util.DialUtil
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError

class FatFileDialIdCallback(
        private val callback: OnWatchOpCallback<String>
) : OnWatchOpCallback<FatFile> {

    override fun onSuccess(result: FatFile?) {
        callback.onSuccess(DialUtil.pathorName2DialId(result?.path))
    }

    override fun onFailed(error: BaseError?) {
        callback.onFailed(error)
    }
}

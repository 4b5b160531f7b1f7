/*
 * Bridges a bitmap converter's start and stop callbacks to a suspended coroutine that waits for
 * the converted file path, and logs the path before and after conversion.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.ext.alogB
import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.OnConvertListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class CompressConvertListener(
    private val resumed: Ref.BooleanRef,
    private val convert: BmpConvert,
    private val continuation: Continuation<String?>
) : OnConvertListener {

    override fun onStart(bmpPath: String) {
        bmpPath.alogB("转换前的路径")
    }


    override fun onStop(result: Boolean, watchBgPath: String) {
        // The caller's flag lets only the first stop resume the coroutine, and the converter is
        // released before it resumes.
        if (!resumed.element) {
            resumed.element = true
            convert.release()
            if (result) {
                watchBgPath.alogB("转换后的路径")
                continuation.resume(watchBgPath)
            } else {
                // An empty string, not null, tells the caller that conversion failed.
                continuation.resume("")
            }
        }
    }
}

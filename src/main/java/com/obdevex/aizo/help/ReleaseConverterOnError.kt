/*
 * Wraps a bitmap converter as a (Throwable?) -> Unit handler that releases it whatever cause is
 * passed, null included.
 */
package com.obdevex.aizo.help

import com.jieli.bmp_convert.BmpConvert

class ReleaseConverterOnError(
        private val convert: BmpConvert
) : Function1<Throwable?, Unit> {
    private fun releaseConverter(it: Throwable?) {
        convert.release()
    }

    override fun invoke(cause: Throwable?) {
        releaseConverter(cause)
    }
}

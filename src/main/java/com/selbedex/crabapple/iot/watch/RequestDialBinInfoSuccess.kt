/*
 * Wraps a required callback that receives the DialBinInfo from the request, unchanged.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.DialBinInfo

internal class RequestDialBinInfoSuccess(
    private val onSuccess: (DialBinInfo) -> Unit
) : (DialBinInfo) -> Unit {
    override fun invoke(result: DialBinInfo) {
        onSuccess(result)
    }
}

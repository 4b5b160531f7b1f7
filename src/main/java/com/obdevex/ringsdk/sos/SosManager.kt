package com.obdevex.ringsdk.sos

import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logIx
import com.brinobex.product.util.runIo

object SosManager : BaseManager() {
    /**
     * 配置sos
     */
    fun setDeviceSos(open: Boolean, callback: BCallback) {
        // With no scope available, nothing is sent, logged or reported.
        getALifeScope()?.launch {
            val post = runIo {
                // The third byte carries the flag: 1 opens, 0 closes.
                val result = BtHelper.requestHex(byteArrayOf(0x81.toByte(), 50, (if (open) 1 else 0).toByte()), 0x8242)
                // byte 2 of the reply holds the applied state
                if (result == null || result.size < 3) {
                    // A missing or too-short reply is reported as false.
                    false
                } else {
                    result[2] == 1.toByte()
                }
            }.await()
            "SOS开关：$post".logIx()
            runMain { callback.result(post) }
        }

    }


}

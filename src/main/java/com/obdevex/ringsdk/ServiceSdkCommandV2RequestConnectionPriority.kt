/*
 * Asks BtHelper to request a higher Bluetooth connection priority inside runIo, suspending until
 * that finishes.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.BtHelper
import com.brinobex.product.util.runIo

internal class ServiceSdkCommandV2RequestConnectionPriority {
    suspend fun requestPriority() {
        runIo { BtHelper.requestConnectionPriority() }.await()
    }
}

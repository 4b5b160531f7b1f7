/*
 * Sends the stored request string through a new SocketRequest to the host and port read from
 * BleBloodGluDataUtil.gluModel, and turns a send lasting over ten seconds into an IOException.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.GetActxaJWTToken
import java.io.IOException
import kotlinx.coroutines.withTimeoutOrNull

class RetryQuest(
    private val request: String
) {

    suspend fun retry(): GetActxaJWTToken {
        val serviceUrl = BleBloodGluDataUtil.gluModel.serviceUrl
        val port = BleBloodGluDataUtil.gluModel.servicePort.toInt()
        return withTimeoutOrNull(10000L) { // 10 seconds timeout
            SocketRequest(
                serviceUrl,
                port,
                request
            ).send()
        } ?: throw IOException("Socket request timeout")
    }

}

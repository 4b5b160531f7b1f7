/*
 * Reads the glucose service host and port from BleBloodGluDataUtil.gluModel, runs the socket
 * request under a 10-second limit, and throws IOException if no non-null result arrives within it.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.RefreshToken
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException

suspend fun refreshTokenRetryQuest(request: String): RefreshToken {

    val server = BleBloodGluDataUtil.gluModel.serviceUrl
    val port = BleBloodGluDataUtil.gluModel.servicePort.toInt()

    val result: RefreshToken? = withTimeoutOrNull(10_000) {
        refreshTokenSocketRequest(server, port, request)
    }
    return result ?: throw IOException("Socket request timeout")


}

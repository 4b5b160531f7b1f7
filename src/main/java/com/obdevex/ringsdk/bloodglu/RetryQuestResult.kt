/*
 * Runs RetryQuestSocketRequest on the IO dispatcher against gluModel's host and parsed port; a
 * non-numeric port throws NumberFormatException, and a null result becomes an IOException.
 */
package com.obdevex.ringsdk.bloodglu

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

internal suspend fun retryQuestResult(request: String): String = withContext(Dispatchers.IO) {
    RetryQuestSocketRequest(
            BleBloodGluDataUtil.gluModel.serviceUrl,
            Integer.parseInt(BleBloodGluDataUtil.gluModel.servicePort),
            request,
            false
    ).invokeSuspend()
} ?: throw IOException("Socket request timeout")

/*
 * Sends a user's body data to a glucose service over a socket and reports the outcome to a
 * BCallback on the main thread. updateBloodGluUser runs on an IO coroutine, stops with a failure
 * notice when no stored glucose user id exists, and builds an ordered request map from stored
 * credentials, token and the arguments. It then awaits requestUpdateUser, which serialises the map
 * to JSON once and makes up to three socket attempts, each capped at ten seconds and followed by a
 * one-second pause.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.UserUpdate
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException

/**
 * 更新用户身体数据
 * */
fun BloodGluHelper.updateBloodGluUser(
    age: Int,
    gender: Int,
    weight: Float,
    height: Int,
    hasDiabetesFamilyHistory: Boolean,
    callback: BCallback
) {
    // Each call starts its own IO-dispatched scope, so the caller returns at once and the callback
    // fires later.
    CoroutineScope(Dispatchers.IO).launch {

        val userId = LocalSave.getGluUserId()
        // A missing id, or one whose text is "-1", means no user exists yet, so the failure
        // callback runs on the main thread.
        if (userId == null || userId.toString() == "-1") {
            ServiceSdkCommandV2.runMain(UpdateUserCallbackFalse(callback))
            logIx("please create user first")
            return@launch
        }

        val dataMap = linkedMapOf<String, Any?>().apply {
            put("cmd", "actxupdateActxaUser")
            put("url", BleBloodGluDataUtil.gluModel.remoteServiceUrl)
            put("applicationid", BleBloodGluDataUtil.gluModel.applicationId)
            put("key", BleBloodGluDataUtil.gluModel.authKey)
            put("secret", BleBloodGluDataUtil.gluModel.authKeySecret)
            put("jwtusertoken", LocalSave.getGluToken())
            put("userID", LocalSave.getGluUserId())
            put("age", age)
            // Gender code 1 maps to "F"; every other value, such as 0 or 2, maps to "M".
            put("gender", if (gender == 1) "F" else "M")
            put("weight", weight)
            put("height", height)
            put("family_history", if (hasDiabetesFamilyHistory) 1 else 0)
            put("high_cholesterol", 0)
        }

        try {
            // Any exception from the request is reported through the failure notice.
            val update = Ktx.runIo { requestUpdateUser(dataMap) }.await()
            ServiceSdkCommandV2.runMain(UpdateUserCallbackResult(callback, update))
        } catch (e: Exception) {
            ServiceSdkCommandV2.runMain(UpdateUserCallbackFalse(callback))
        }
    }
}

private suspend fun requestUpdateUser(dataMap: Map<String, Any?>): UserUpdate? {
    val maxRetry = 3
    var currentRetry = 0
    var result: UserUpdate? = null

    val type = object : TypeToken<Map<String, Any?>>() {}.type
    val requestJson = Gson().toJson(dataMap, type)
    // Attempts are counted 0, 1 and 2; three timeouts in a row take about 3 × (10 s + 1 s) = 33 s
    // before null is returned.
    while (currentRetry < maxRetry) {
        try {
            val response = Ktx.runIo {
                val responseTaskIo = withTimeoutOrNull(10_000L) {
                    SocketClient.request<UserUpdate>(
                        requestJson,
                        BleBloodGluDataUtil.gluModel.serviceUrl,
                        BleBloodGluDataUtil.gluModel.servicePort.toInt()
                    )
                }

                // A null from withTimeoutOrNull means ten seconds passed; it becomes an
                // IOException so the catch below logs it and the loop retries.
                responseTaskIo ?: throw IOException("Socket request timeout")
            }
            val responseTask = response.await()
            // an empty response is retried after the delay
            if (responseTask != null) {
                logBx("response $responseTask  retry$currentRetry")
                return responseTask
            }
        } catch (e: Exception) {
            logBx("request error ${e} " +
                    " maxRetry$maxRetry  currentRetry$currentRetry")
            e.printStackTrace()
            // An IllegalArgumentException ends the loop at once with null instead of retrying.
            if (e is IllegalArgumentException) {
                return null
            }
        }
        delay(1000L)
        currentRetry++
    }
    return result
}

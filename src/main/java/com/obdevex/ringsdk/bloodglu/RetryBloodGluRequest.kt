/*
 * Serializes the request map to JSON once, then calls retryQuest on the IO dispatcher up to three
 * times and returns the first non-null token. A null result or a thrown exception counts as a
 * failed attempt and is followed by a one-second delay. An IllegalArgumentException stops retrying
 * at once and returns null.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.bean.GetActxaJWTToken
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay

/**
 * 请求创建血糖用户并获取token，失败时最多重试3次，每次间隔1秒
 */
internal suspend fun BloodGluHelper.retryBloodGluRequest(dataMap: Map<String, Any>):
        GetActxaJWTToken? {

    val element = Gson().toJson(dataMap, object : TypeToken<Map<String, Any>>() {}.type)
    var count = 0
    val maxRetry = 3

    // Example: attempt 0 returns null and attempt 1 returns a token, so that token is returned
    // after one 1-second delay.
    while (count < maxRetry) {
        try {
            val result = Ktx.runIo {
                retryQuest<GetActxaJWTToken>(element)
            }.await()
            if (result != null) {
                logBx("response userID=${result.userID}  retry$count")
                return result
            }
        } catch (e: Exception) {
            //打印报错信息，参数错误时不再重试
            logBx("request error $e  maxRetry$maxRetry  currentRetry$count")
            e.printStackTrace()
            if (e is IllegalArgumentException) {
                return null
            }
        }
        delay(1000)
        count++
    }
    return null

}

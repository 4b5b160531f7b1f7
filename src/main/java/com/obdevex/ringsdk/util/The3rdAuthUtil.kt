/*
 * Caches connection and authorization info for ECG, GLU and Mood third-party services in LocalSave
 * and refreshes it from a remote endpoint. A refresh POSTs a JSON command plus app and device
 * fields over HTTPS, parses a list of results, sorts them by id, groups them by function and
 * stores each non-empty group with its own update time. The getters only read LocalSave, so they
 * return data stored by an earlier successful refresh. The time-gated overload skips the request
 * until a day has passed since the last successful refresh, and a failed refresh is only logged,
 * leaving stored data and times unchanged.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.bean.The3rdAuthInfo
import com.obdevex.ringsdk.bean.The3rdAuthInfoResult
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ssl.HttpSslManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brinobex.product.util.runIo
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

object The3rdAuthUtil {

    /**
     * Refresh period in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an
     * Int.
     */
    val updateInterval = 24 * 60 * 60 * 1000

    /**
     * 获取ECG服务的AuthInfo
     */
    fun getEcgAuthInfo(): The3rdAuthInfo? {
        // Returns the first stored ECG entry; because refresh sorts by id, this is the entry with
        // the lowest id (ids 5 and 2 give the id-2 entry).
        return if (LocalSave.getEcgAuthInfo().isNullOrEmpty()) {
            null
        } else {
            //只取第一个
            LocalSave.getEcgAuthInfo()[0]
        }
    }

    /**
     * 按型号获取GLU服务的AuthInfo，找不到时使用型号"1"
     */
    fun getGluDataModel(type:Int):The3rdAuthInfo?{
        // Matches modelNo as a string. For type 3 with no "3" entry, it falls back to model "1";
        // if that is also absent, it returns null.
        var list = LocalSave.getGluAuthInfo().filter { it.modelNo==type.toString() }
        if (list.isEmpty())list = LocalSave.getGluAuthInfo().filter { it.modelNo=="1" }
        return list.firstOrNull()
    }

    /**
     * 获取Mood服务的AuthInfo
     */
    fun getMoodAuthInfo(): The3rdAuthInfo? {
        // Same rule as ECG: null when nothing is stored, otherwise the lowest-id entry from the
        // last refresh.
        return if (LocalSave.getMoodAuthInfo().isNullOrEmpty()) {
            null
        } else {
            LocalSave.getMoodAuthInfo()[0]
        }
    }

    /**
    获取第三方服务信息
     */
    suspend fun updateThe3rdAuthInfo(function: String?) {
        // The function value selects which categories the server returns and which local lists are
        // cleared on success; null, empty or "ALL" means every category.
        val parameters = mapOf("cmd" to "get3rdauthinfo", "function" to function)

        val requestBody =
            Gson().toJson(parameters, object : TypeToken<Map<String, String?>>() {}.type)
        logBx("更新3rd访问信息： Url=${Constant.EIOT_PAAS_OMS_URL}, Body=$requestBody")
        runCatching {
            val url = Constant.EIOT_PAAS_OMS_URL
            // Mutable copy of the request fields, so the common app and device fields can be added
            // before the body is written.
            val retrofitParams = parameters.toMutableMap<String, Any?>()
            val sslParams = HttpSslManager.getSslSocketFactory()
            // HttpUtil.TIMEOUT is used both as the coroutine timeout here and as the connect and
            // read timeouts in milliseconds. A timeout exception is captured by runCatching and
            // handled by onFailure.
            withTimeout(HttpUtil.TIMEOUT.toLong()) {
                // The lambda runs the whole blocking request on the calling thread and resumes the
                // continuation exactly once, with the parsed result or an exception.
                suspendCancellableCoroutine<BaseResult<List<The3rdAuthInfoResult>>> { continuation ->
                    var connection: HttpsURLConnection? = null
                    try {
                        logBx("请求URL： $url")
                        logBx("请求参数： " + Gson().toJson(retrofitParams, object : TypeToken<Map<String, Any?>>() {}.type))
                        connection = URL(url).openConnection() as HttpsURLConnection
                        connection.sslSocketFactory = sslParams.sSLSocketFactory
                        connection.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                        connection.requestMethod = "POST"
                        connection.connectTimeout = HttpUtil.TIMEOUT
                        connection.readTimeout = HttpUtil.TIMEOUT
                        connection.useCaches = false
                        connection.setRequestProperty("Content-Type", "application/json")
                        connection.setRequestProperty("charset", "UTF-8")
                        connection.setRequestProperty("Accept", "application/json")
                        connection.setRequestProperty("platform", "Android")
                        // Required so that outputStream can be written; the POST body is sent only
                        // after the common fields are added below.
                        connection.doOutput = true
                        connection.connect()
                        logBx("连接成功")
                        //公共参数
                        retrofitParams["appversion"] = LocalSave.getAppVersion()
                        retrofitParams["appversionCode"] = LocalSave.getAppVersion()
                        retrofitParams["appname"] = LocalSave.getAppName()
                        retrofitParams["appchannel"] = LocalSave.getAppName()
                        retrofitParams["pubchannel"] = "unknow"
                        retrofitParams["systype"] = "2"
                        retrofitParams["phone_mfr"] = AppSystemUtil.getManufacturer()
                        retrofitParams["osversion"] = AppSystemUtil.getAndroidVersion()
                        retrofitParams["country"] = AppSystemUtil.getCountry()
                        retrofitParams["language"] = AppSystemUtil.getLanguage()
                        val outputStream = connection.outputStream
                        logBx("请求Body： " + Gson().toJson(retrofitParams, object : TypeToken<Map<String, Any?>>() {}.type))
                        outputStream.write(
                            Gson().toJson(retrofitParams, object : TypeToken<Map<String, Any?>>() {}.type)
                                .toByteArray(Charsets.UTF_8)
                        )
                        outputStream.close()
                        // Reading responseCode completes the request. For an HTTP error status,
                        // inputStream throws, and the catch below turns that into a failure.
                        logBx("请求结果Code： " + connection.responseCode)
                        BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { reader ->
                            val response = reader.readText()
                            val result = Gson().fromJson<BaseResult<List<The3rdAuthInfoResult>>>(
                                response,
                                object : TypeToken<BaseResult<List<The3rdAuthInfoResult>>>() {}.type
                            )
                            // Success is judged by the code field in the JSON body, not the HTTP
                            // status. Any other code fails with the server's message.
                            if (result.code == 200) {
                                continuation.resume(result)
                            } else {
                                logBx("请求失败，Response： $response")
                                continuation.resumeWithException(Exception(result.message))
                            }
                        }
                    } catch (e: Exception) {
                        logEx("HTTP请求异常： $e")
                        e.printStackTrace()
                        continuation.resumeWithException(e)
                    } finally {
                        // Runs on success, on a business error and on an exception, so the
                        // connection is released on every path.
                        connection?.disconnect()
                    }
                }
            }
        }.onSuccess {
            logBx("查询3rd访问信息成功.")
            it?.let {
                // Sorting by id fixes the order of each stored list, which is what makes the
                // getters' "first entry" deterministic.
                val infoResultList = it.data.sortedBy { it.id }
                //清空本地信息，再添加
                if (function.isNullOrEmpty() || function.equals("ALL", true)) {
                    LocalSave.getEcgAuthInfo().clear()
                    LocalSave.getGluAuthInfo().clear()
                    LocalSave.getMoodAuthInfo().clear()
                } else {
                    if (function.equals("ECG", true)) {
                        LocalSave.getEcgAuthInfo().clear()
                    } else if (function.equals("GLU", true)) {
                        LocalSave.getGluAuthInfo().clear()
                    } else if (function.equals("MOOD", true)) {
                        LocalSave.getMoodAuthInfo().clear()
                    }
                }
                val ecgList = ArrayList<The3rdAuthInfo>()
                val moodList = ArrayList<The3rdAuthInfo>()
                val gluList = ArrayList<The3rdAuthInfo>()
                infoResultList.forEach {
                    // Missing string fields become empty strings, and missing data_bits or
                    // data_offset become 0.
                    val info = The3rdAuthInfo(
                        it.function ?: "",
                        it.supplier_id ?: "",
                        it.service_url ?: "",
                        it.service_port ?: "",
                        it.auth_key ?: "",
                        it.auth_key_secret ?: "",
                        it.expire_time ?: "",
                        it.update_time ?: "",
                        it.remote_service_url ?: "",
                        it.application_id ?: "",
                        it.model_no ?: "",
                        it.model_id ?: "",
                        it.model_name ?: "",
                        it.data_bits?.toInt() ?: 0,
                        it.data_offset?.toInt() ?: 0,
                        )
                    // Entries whose function is not ECG, GLU or MOOD (ignoring case), including a
                    // null function, are dropped.
                    if (it.function.equals("ECG", true)) {
                        ecgList.add(info)
                    } else if (it.function.equals("GLU", true)) {
                        gluList.add(info)
                    } else if (it.function.equals("MOOD", true)) {
                        moodList.add(info)
                    }
                }
                // A category with no returned entries is not written, and its per-category update
                // time is not refreshed.
                if (ecgList.isNotEmpty()) {
                    LocalSave.setEcgAuthInfo(ecgList)
                    LocalSave.setEcgAuthInfoUpdateTime(System.currentTimeMillis())
                }
                if (gluList.isNotEmpty()) {
                    LocalSave.setGluAuthInfo(gluList)
                    LocalSave.setGluAuthInfoUpdateTime(System.currentTimeMillis())
                }
                if (moodList.isNotEmpty()) {
                    LocalSave.setMoodAuthInfo(moodList)
                    LocalSave.setMoodAuthInfoUpdateTime(System.currentTimeMillis())
                }
                // The overall refresh time is set only here, after a successful parse, so a failed
                // or timed-out fetch is retried on the next gated call.
                LocalSave.setThe3rdAuthInfoUpdateTime(System.currentTimeMillis())
            }
        }.onFailure {
            logBx("查询3rd访问信息失败： ${it.message}")
        }
    }

    /**
     * 获取3rd服务信息(每24小时更新一次)
     */
    suspend fun updateThe3rdAuthInfo(function: String?,currentTime:Long)  {
        logBx("第三方服务访问和鉴权信息上次更新时间：" + TimeUtil.getTimeStr2(LocalSave.getThe3rdAuthInfoUpdateTime()))
        // If no refresh has succeeded yet and the stored time is 0, the difference is large and
        // the fetch proceeds. If the last success was 1 hour before currentTime, 3,600,000 <
        // 86,400,000 and the call returns.
        if (currentTime - LocalSave.getThe3rdAuthInfoUpdateTime() < updateInterval) {
            return
        }
        // Runs the fetch through runIo and awaits it, so this call returns only after the refresh
        // has finished or failed.
        runIo {
            updateThe3rdAuthInfo(function)
        }.await()
    }
}

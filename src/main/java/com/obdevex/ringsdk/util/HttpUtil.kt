/*
 * Sends a JSON request over HTTPS on the IO dispatcher and parses the reply into a BaseResult<T>.
 * The request is a GET with no body when the parameter map is null; otherwise it is a POST whose
 * body is the map plus app and device fields. A reply counts as success only when the parsed
 * body's code is 200; any other code, and any exception on the way, reaches the caller as a thrown
 * exception.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ssl.HttpSslManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.URL
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object HttpUtil {

    /**
     * Default timeout in milliseconds (30000), used for both connect and read. The default
     * argument reads it on each call, so changing it affects later requests.
     */
    var TIMEOUT = 30 * 1000

    /**
     * Because T is reified, the anonymous TypeToken below is built at each call site with the
     * caller's concrete type, so Gson can build the right BaseResult<T>.
     */
    suspend inline fun <reified T> request(
        host: String,
        paramsMap: MutableMap<String, Any>?,
        timeout: Int = TIMEOUT
    ): BaseResult<T> {
        // The SSL parameters are fetched on the caller's thread, before switching to the IO
        // dispatcher.
        val sslParams = HttpSslManager.getSslSocketFactory()
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine {
                var connection: HttpsURLConnection? = null
                try {
                    logBx("请求URL： $host")
                    val json: String =
                        Gson().toJson(paramsMap, object : TypeToken<Map<String?, Any?>?>() {}.type)
                    logBx("请求参数： $json")
                    val mURL = URL(host)
                    connection = mURL.openConnection() as HttpsURLConnection
                    connection.sslSocketFactory = sslParams.sSLSocketFactory
                    // Only accept the SDK's own server host names
                    connection.hostnameVerifier =
                        HostnameVerifier { hostname, session ->
                            val hosts = listOf("sdk-server.example")
                            // Both checks must pass: the name must be on the list and the default
                            // verifier must accept the certificate for it.
                            hosts.any { hostname.equals(it, ignoreCase = true) } &&
                                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                        }
                    connection.requestMethod = if (paramsMap == null) "GET" else "POST"
                    connection.connectTimeout = timeout
                    connection.readTimeout = timeout
                    connection.useCaches = false
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("charset", "UTF-8")
                    connection.setRequestProperty("Accept", "application/json")
                    connection.setRequestProperty("platform", "Android")
                    // Must be set before connect(); HttpURLConnection rejects this change once the
                    // connection is open.
                    connection.doOutput = paramsMap != null
                    connection.connect()
                    logBx("连接成功")

                    // The caller's own map is changed here, and any caller entry with one of these
                    // keys is overwritten. The earlier "请求参数" log shows the map without these
                    // fields.
                    if (paramsMap != null) {
                        paramsMap["appversion"] = LocalSave.getAppVersion()
                        paramsMap["appversionCode"] = LocalSave.getAppVersion()
                        paramsMap["appname"] = LocalSave.getAppName()
                        paramsMap["appchannel"] = LocalSave.getAppName()
                        paramsMap["pubchannel"] = "unknow"
                        paramsMap["systype"] = "2"
                        paramsMap["phone_mfr"] = AppSystemUtil.getManufacturer()
                        paramsMap["osversion"] = AppSystemUtil.getAndroidVersion()
                        paramsMap["country"] = AppSystemUtil.getCountry()
                        paramsMap["language"] = AppSystemUtil.getLanguage()

                        val dos: OutputStream = connection.outputStream
                        val bodyJson: String =
                            Gson().toJson(paramsMap, object : TypeToken<Map<String?, Any?>?>() {}.type)
                        logBx("请求Body： $bodyJson")
                        dos.write(
                            Gson().toJson(paramsMap, object : TypeToken<Map<String?, Any?>?>() {}.type)
                                .toByteArray(Charsets.UTF_8)
                        )
                        dos.close()
                    }
                    // Reading the response code after the body is closed completes the request.
                    // For an HTTP status of 400 or more, reading inputStream throws, and the catch
                    // block handles it.
                    logBx("请求结果Code： ${connection.responseCode}")
                    val reader: BufferedReader =
                        BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8))
                    reader.use { reader ->
                        val returnStr = reader.readText()
                        val response: BaseResult<T> = Gson().fromJson(
                            returnStr, object : TypeToken<BaseResult<T>>() {}.type
                        )
                        // This checks the code inside the JSON body, not the HTTP status. For
                        // example, HTTP 200 with a body code of 401 fails, using the body's
                        // message.
                        if (response.code == 200) {
                            it.resume(response)
                        } else {
                            logBx("请求失败，Response： $returnStr")
                            it.resumeWithException(Exception(response.message))
                        }
                    }
                } catch (e: Exception) {
                    logEx("HTTP请求异常： $e")
                    e.printStackTrace()
                    // Network, JSON parsing and stream errors all end up here and are rethrown to
                    // the awaiting caller.
                    it.resumeWithException(e)
                } finally {
                    // Runs after the coroutine has been resumed, whether or not the request
                    // succeeded.
                    connection?.disconnect()
                }
            }
        }
    }


}

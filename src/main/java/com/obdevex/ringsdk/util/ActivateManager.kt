/*
 * Reports a device feature activation to a remote server over an HTTPS POST and records a success
 * locally. uploadActivate copies device details and the current MAC into the request object, reads
 * its properties into a map, adds app and phone details, and sends the map as JSON. The request
 * runs inside suspendCancellableCoroutine under withTimeout, and the code in the JSON reply
 * decides whether the coroutine resumes with the result or with an exception. runCatching then
 * turns that outcome into either an update of the activation record for cmd or a log line.
 */
package com.obdevex.ringsdk.util

import android.annotation.SuppressLint
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.bean.ActivateInfoReq
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.bean.WatchAboutBean
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ssl.HttpSslManager
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * A singleton whose four cmd constants are the only values the success branch of uploadActivate
 * maps to an activation record.
 */
@SuppressLint( "StaticFieldLeak")
object ActivateManager {

    var TIMEOUT = 30000

    //血糖激活设备上报
    val ACTIVATE_TYPE_GLU_CMD = "uploadgluactivation"
    //设备激活上报
    val ACTIVATE_TYPE_DEVICE_CMD = "uploaddeviceactivation"
    //情绪激活设备上报
    val ACTIVATE_TYPE_MOOD_CMD = "uploadmoodactivation"
    //新心电激活设备上报
    val ACTIVATE_TYPE_ECG_CMD = "uploadecgactivation"

    /**
     * Fills req from the device info and the current MAC, then posts it as JSON. Success marks the
     * feature that cmd activates (device, glucose, mood or ECG) activated in LocalSave. Failure is
     * only logged and never reaches the caller.
     */
    suspend fun uploadActivate(it: WatchAboutBean,req:ActivateInfoReq,cmd:String) {
        req.devicetype = Constant.DEVICE_TYPE_SMARTRING
        req.modelname = it.hwModel
        req.sysplatform = it.terminalPlatform
        req.version = it.sfVersion
        req.resversion = it.resVersion
        req.bak = it.reserved
        req.etuiversion = it.uiSystemVer
        req.cusbrandname = it.customerCode
        req.batterycode = it.batteryModel
        req.productsn = it.batteryModel
        // devicecid and devicemac both come from currentMac, read at this point.
        req.devicecid = UuidUtil.genUuidFromMac(currentMac)
        req.appuid = UuidUtil.uniqueId
        req.cmd = cmd
        req.devicemac = currentMac
        runCatching {
            // 以请求对象的全部属性作为请求参数
            // The fields are private, so each is opened for reading. BaseRequest's cmd is not among
            // them and is added by name.
            val paramsMap = ActivateInfoReq::class.memberProperties
                .onEach { it.isAccessible = true }
                .associate { property -> property.name to property.get(req) }
                .toMutableMap()
            paramsMap["cmd"] = req.cmd
            val timeout = HttpUtil.TIMEOUT
            val sslParams = HttpSslManager.getSslSocketFactory()
            val host = Constant.EIOT_PAAS_OMS_URL
            // The limit is HttpUtil.TIMEOUT in the same unit the connection timeouts use; on
            // expiry withTimeout throws TimeoutCancellationException, which runCatching catches,
            // so it ends in the failure log like any other error.
            withTimeout(timeout.toLong()) {
                suspendCancellableCoroutine<BaseResult<String>> { cont ->
                    var connection: HttpsURLConnection? = null
                    try {
                        "请求URL： $host".logBx()
                        // Serialized before the app and phone fields are added below, so this log
                        // shows only the request object's properties and cmd.
                        val paramsJson = Gson().toJson(paramsMap, ParamsMapType().type)
                        "请求参数： $paramsJson".logBx()
                        connection = URL(host).openConnection() as HttpsURLConnection
                        connection.setSSLSocketFactory(sslParams.sSLSocketFactory)
                        // Delegates to the platform's default verifier, so hostnames are checked
                        // the same way as without an override.
                        connection.hostnameVerifier = HostnameVerifier { hostname, session ->
                            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                        }
                        connection.requestMethod = "POST"
                        connection.connectTimeout = HttpUtil.TIMEOUT
                        connection.readTimeout = HttpUtil.TIMEOUT
                        connection.useCaches = false
                        connection.setRequestProperty("Content-Type", "application/json")
                        connection.setRequestProperty("charset", "UTF-8")
                        connection.setRequestProperty("Accept", "application/json")
                        connection.setRequestProperty("platform", "Android")
                        // Must be true before outputStream is used, or the connection will not
                        // accept a request body.
                        connection.doOutput = true
                        connection.connect()
                        "连接成功".logBx()
                        // These entries are added after connect() yet still reach the server,
                        // because the body is only sent when it is written to outputStream below.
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
                        val outputStream = connection.outputStream
                        val bodyLogJson = Gson().toJson(paramsMap, BodyLogMapType().type)
                        "请求Body： $bodyLogJson".logBx()
                        val bodyJson = Gson().toJson(paramsMap, BodyMapType().type)
                        // Encoded as UTF-8 to match the charset header set above.
                        outputStream.write(bodyJson.toByteArray(Charsets.UTF_8))
                        outputStream.close()
                        "请求结果Code： ${connection.responseCode}".logBx()
                        // HttpURLConnection.getInputStream throws an IOException for an HTTP error
                        // status such as 404 or 500, so those replies go to the catch block rather
                        // than to the JSON parsing.
                        BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { reader ->
                            val response = reader.readText()
                            val result: BaseResult<String> = Gson().fromJson(response, BaseResultStringType().type)
                            // The JSON body's code decides the outcome, not the HTTP status: a
                            // reply like {"code":200,...} resumes with the result, while any other
                            // code fails with the server's message as the exception text.
                            if (result.code == 200) {
                                cont.resume(result)
                            } else {
                                "请求失败，Response： $response".logBx()
                                cont.resumeWithException(Exception(result.message))
                            }
                        }
                    } catch (e: Exception) {
                        "HTTP请求异常： $e".logEx()
                        e.printStackTrace()
                        cont.resumeWithException(e)
                    } finally {
                        // Runs after the continuation has already been resumed, so the caller gets
                        // its result whether or not the connection closes cleanly.
                        connection?.disconnect()
                    }
                }
            }
        }.onSuccess { result ->
            "$cmd => 上报服务器设备激活成功  $result".logBx()
            // Stores "1" and the time of this success for the feature cmd activated.
            val time = TimeUtil.getTimeStr2(System.currentTimeMillis())
            LocalSave.getDeviceActivate().apply {
                // Only the matching pair of fields is set, for example ACTIVATE_TYPE_MOOD_CMD sets
                // mood_activate_state to "1" and mood_activate_time to now; an unknown cmd leaves
                // the record unchanged.
                when (cmd) {
                    ACTIVATE_TYPE_GLU_CMD -> { glu_activate_state = "1"; glu_activate_time = time }
                    ACTIVATE_TYPE_DEVICE_CMD -> { device_activate_state = "1"; device_activate_time = time }
                    ACTIVATE_TYPE_MOOD_CMD -> { mood_activate_state = "1"; mood_activate_time = time }
                    ACTIVATE_TYPE_ECG_CMD -> { ecg_activate_state = "1"; ecg_activate_time = time }
                }
            }
        }.onFailure { e ->
            "$cmd => 上报服务器设备激活失败  ${e.message}".logBx()
        }
    }
}

/*
 * Asks a remote OTA service which firmware upgrade packages exist for a device and turns the reply
 * into a DeviceOtaInfo. queryOtaInfo builds a parameter map and adds app and phone details to it.
 * It posts the map as JSON over an HttpsURLConnection inside a cancellable coroutine bounded by
 * withTimeout, then parses the BaseResult envelope with Gson. Each returned pack is copied into an
 * OtaPackage. Any failure is logged and absorbed, so the caller still gets a DeviceOtaInfo, with
 * no packages when the query failed.
 */
package com.obdevex.ringsdk.ota

import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.bean.DeviceOtaHttpResp
import com.obdevex.ringsdk.bean.DeviceOtaInfo
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.OtaPackage
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ssl.HttpSslManager
import com.obdevex.ringsdk.util.AppSystemUtil
import com.obdevex.ringsdk.util.HttpUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 *
 *  以OTA参数为入参查询升级信息
 *
 */

object OtaQueryManager {

    /**
     * The endpoint is read from Constant once, when the object is first initialised.
     */
    private val otaQueryUrl = Constant.EIOT_PAAS_OTA_URL


    /**
     *
     *  查询OTA信息
     *
     */
    suspend fun queryOtaInfo(params: FirmwareParams): DeviceOtaInfo {
        // deviceid is taken from currentMac at the moment of the call, so it reflects whichever
        // device is current then.
        val param: Map<String, Any?> = mapOf(
            "cmd" to "getwatchupdateotapacks",
            "sysplatform" to params.platform,
            "cusbrandname" to params.brandName,
            "modelname" to params.modelName,
            "version" to params.fwmVersion,
            "resversion" to params.resVersion,
            "productsn" to params.productSn,
            "batterycode" to params.batteryCode,
            "bak" to params.reserved,
            "deviceid" to currentMac
        )
        // Created before the request so that the same object can be returned on both the success
        // and the failure path.
        val deviceOtaInfo = DeviceOtaInfo()
        // runCatching turns a timeout, a network error or a non-200 envelope into a failure
        // result, and the onFailure branch below only logs it.
        runCatching {
            // toMutableMap never returns null, so the request is always a POST with a JSON body.
            val paramsMap: MutableMap<String, Any?>? = param.toMutableMap()
            val timeout = HttpUtil.TIMEOUT
            val sslParams = HttpSslManager.getSslSocketFactory()
            // The suspend block runs its blocking I/O synchronously, so the connect and read
            // timeouts set below are what actually bound a stalled connection.
            withTimeout(timeout.toLong()) {
                suspendCancellableCoroutine<BaseResult<DeviceOtaHttpResp>> { cont ->
                    var connection: HttpsURLConnection? = null
                    try {
                        logBx("请求URL： $otaQueryUrl")
                        // This log is taken before the app and phone fields are added, so it shows
                        // only the device parameters.
                        val paramJson = Gson().toJson(paramsMap, object : TypeToken<Map<String, Any>>() {}.type)
                        logBx("请求参数： $paramJson")
                        connection = URL(otaQueryUrl).openConnection() as HttpsURLConnection
                        connection.sslSocketFactory = sslParams.sSLSocketFactory
                        connection.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                        connection.requestMethod = if (paramsMap == null) "GET" else "POST"
                        connection.connectTimeout = HttpUtil.TIMEOUT
                        connection.readTimeout = HttpUtil.TIMEOUT
                        connection.useCaches = false
                        connection.setRequestProperty("Content-Type", "application/json")
                        connection.setRequestProperty("charset", "UTF-8")
                        connection.setRequestProperty("Accept", "application/json")
                        connection.setRequestProperty("platform", "Android")
                        connection.doOutput = true
                        connection.connect()
                        logBx("连接成功")
                        // The extra fields are added to the same map, so the body sent to the
                        // server is a superset of the logged request parameters.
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
                            val outputStream = connection.outputStream
                            val bodyJson = Gson().toJson(paramsMap, object : TypeToken<Map<String, Any>>() {}.type)
                            logBx("请求Body： $bodyJson")
                            val body = Gson().toJson(paramsMap, object : TypeToken<Map<String, Any>>() {}.type)
                            outputStream.write(body.toByteArray(Charsets.UTF_8))
                            // The body must be written and the stream closed before responseCode
                            // is read, because reading the response commits the request.
                            outputStream.close()
                        }
                        // For an error HTTP status, reading inputStream throws an IOException,
                        // which the catch below turns into a failure.
                        logBx("请求结果Code： ${connection.responseCode}")
                        BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { reader ->
                            val response = reader.readText()
                            val result = Gson().fromJson<BaseResult<DeviceOtaHttpResp>>(
                                response,
                                object : TypeToken<BaseResult<DeviceOtaHttpResp>>() {}.type
                            )
                            // This is the code inside the JSON envelope, not the HTTP status. If
                            // the response text is empty, Gson yields null and the resulting
                            // exception is caught below.
                            if (result.code == 200) {
                                cont.resume(result)
                            } else {
                                logBx("请求失败，Response： $response")
                                cont.resumeWithException(Exception(result.message))
                            }
                        }
                    } catch (e: Exception) {
                        logEx("HTTP请求异常： $e")
                        e.printStackTrace()
                        // Every error path resumes the continuation exactly once, and the finally
                        // block disconnects on both success and failure.
                        cont.resumeWithException(e)
                    } finally {
                        connection?.disconnect()
                    }
                }
            }
        }.onSuccess { info ->
            logBx("查询设备OTA信息成功  $info")

            info?.let {
                // For example, newotapacknum 2 sets upgradable to 1, while 0 or a negative value
                // sets it to 0.
                val httpRes = it.data

                // 接口中有newotapacknum参数代表有没有升级包（hasNewOtaPack）
                deviceOtaInfo.upgradable = if (httpRes.newotapacknum > 0) 1 else 0

                // 当前版本有新包时接口有otapacks参数包含升级包信息
                httpRes.otapacks?.forEach { p ->
                    val otaPackage = OtaPackage()
                    // The field names are mapped rather than copied one-to-one: sysplatform
                    // becomes platform, modelname becomes modelName and downloadurl becomes
                    // downurl.
                    otaPackage.packname = p.packname
                    otaPackage.platform = p.sysplatform
                    otaPackage.modelName = p.modelname
                    otaPackage.version = p.version
                    otaPackage.desc_cn = p.desc_cn
                    otaPackage.desc_en = p.desc_en
                    otaPackage.type = p.type
                    otaPackage.updatemode = p.updatemode
                    otaPackage.downurl = p.downloadurl
                    otaPackage.packsize = p.packsize
                    otaPackage.publishtime = p.publishtime
                    // Packages are appended in the order the server lists them, into a list that
                    // is fresh for each call.
                    deviceOtaInfo.OtaPackageList.add(otaPackage)
                    logBx("第1个OTA升级包信息=$otaPackage")
                }

            }

        }.onFailure { e ->
            logBx("查询设备OTA信息失败  ${e.message}")
        }
        // On failure, upgradable keeps the default from DeviceOtaInfo and the package list stays
        // empty.
        return deviceOtaInfo
    }




}

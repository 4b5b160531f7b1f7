/*
 * Decides whether a ring, identified by its MAC string, may use the ECG, mood or blood-glucose
 * feature, and sends that decision to the ring. Three MAC lists in LocalSave act as a cache. A
 * check reads the matching list first, and only on a miss does it POST the device's FirmwareParams
 * plus app and phone details as JSON to the OMS endpoint. When the server reports the feature as
 * granted, the MAC is added to the list. This object only ever adds MACs to these lists, and
 * syncAuthState2Ring turns the same three lists into a five-byte Bluetooth command.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.Constant
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.bean.DeviceAuthResult
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ext.logIx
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

object DeviceAuthManager : BaseManager() {

    /**
     * Selects which server state field and which LocalSave MAC list a check uses; each value has
     * its own list getter and setter.
     */
    enum class AuthType {
        ECG,
        MOOD,
        GLU
    }

    /**
     * 检查授权状态（不同类型使用不同字段）
     */
    private fun checkState(result: DeviceAuthResult, type: AuthType): Boolean {
        // Returns true when the selected state field equals 0, and callers read that as not
        // granted: glu_state = 1 gives false here, so checkDeviceAuthorityByType treats GLU as
        // granted.
        return when (type) {
            AuthType.GLU -> result.glu_state == 0
            AuthType.ECG -> result.ecg_state == 0
            AuthType.MOOD -> result.mood_state == 0
        }
    }

    /**
     * Appends mac to the list for type and writes the list back, skipping the write when the MAC
     * is already present, so each list holds a MAC at most once. The list is fetched twice, and
     * the second copy is the one modified and saved.
     */
    fun addAuthorizedMacByType(mac: String, type: AuthType) {
        when (type) {
            AuthType.GLU -> {
                if (!LocalSave.getGluMacList().contains(mac)) {
                    LocalSave.setGluMacList(LocalSave.getGluMacList().apply { add(mac) })
                }
            }

            AuthType.ECG -> {
                if (!LocalSave.getEcgMacList().contains(mac)) {
                    LocalSave.setEcgMacList(LocalSave.getEcgMacList().apply { add(mac) })
                }
            }

            AuthType.MOOD -> {
                if (!LocalSave.getMoodMacList().contains(mac)) {
                    LocalSave.setMoodMacList(LocalSave.getMoodMacList().apply { add(mac) })
                }
            }
        }
    }

    /**
     * Cache first: a MAC already in the local list returns true with no network call. Otherwise
     * the server result decides, and a granted feature is cached so later calls stay local.
     */
    suspend fun checkDeviceAuthorityByType(mac: String, type: AuthType): Boolean {
        // 检查本地是否保存了该mac的授权信息
        val isHasAuth = checkLocalAuthorityStateByType(mac, type)
        if (isHasAuth) {
            logBx("本地有授权信息")
            return true
        } else {
            // The query uses DeviceManager.getFirmwareParams() and currentMac whatever mac is
            // passed, and the method waits for the result from Ktx.runIo.
            val result = Ktx.runIo {
                return@runIo DeviceAuthManager.getDeviceAuthorityFromServer(
                    DeviceManager.getFirmwareParams()
                )
            }.await()
            if (result != null) {
                // Any state other than 0 means granted. For example, ecg_state = 1 makes
                // checkState false, so currentMac is cached and true is returned. With ecg_state =
                // 0 the method returns false without caching, so the next call asks the server
                // again.
                return if (!checkState(result, type)) {
                    logBx("服务器查询到有授权,add 本地")
                    DeviceAuthManager.addAuthorizedMacByType(currentMac, type)
                    true
                } else {
                    logBx("服务器查询到没有授权")
                    false
                }
            }
            // Reached only when the server result is null, which happens when a code-200 reply has
            // a null data field; request failures instead return a default DeviceAuthResult that
            // goes through checkState above.
            logBx("服务器查询到没有授权")
            return false
        }
    }

    /**
     * Callback form of the ECG check. It runs in aLifeScope, delivers the Boolean through runMain,
     * and turns any exception from the check into a callback of false.
     */
    fun checkDeviceEcgAuthorityState(mac: String, callback: BCallback) {
        aLifeScope.launch {
            try {
                val result = checkDeviceAuthorityByType(mac, AuthType.ECG)
                runMain { callback.result(result) }
            } catch (e: Exception) {
                runMain { callback.result(false) }
            }
        }
    }

    /**
     * Same wrapper pattern as the ECG variant, but routed through checkMacGluAuthority, which
     * caches the mac argument rather than currentMac.
     */
    fun checkDeviceGluAuthority(mac: String, callback: BCallback) {
        aLifeScope.launch {
            try {
                val result = checkMacGluAuthority(mac)
                runMain { callback.result(result) }
            } catch (e: Exception) {
                runMain { callback.result(false) }
            }
        }
    }

    /**
     * Behaves exactly like checkDeviceGluAuthority, giving glucose a ...State method name like the
     * ECG and mood variants.
     */
    fun checkDeviceGluAuthorityState(mac: String, callback: BCallback) {
        checkDeviceGluAuthority(mac, callback)
    }

    /**
     * Mood variant of the wrapper: it runs the generic check with AuthType.MOOD, and an exception
     * again produces false.
     */
    fun checkDeviceMoodAuthorityState(mac: String, callback: BCallback) {
        aLifeScope.launch {
            try {
                val result = checkDeviceAuthorityByType(mac, AuthType.MOOD)
                runMain { callback.result(result) }
            } catch (e: Exception) {
                runMain { callback.result(false) }
            }
        }
    }

    /**
     * Local lookup only: an exact, case-sensitive string match against the saved list, after
     * logging the whole list. It makes no network call.
     */
    fun checkLocalAuthorityStateByType(mac: String, type: AuthType): Boolean {
        return when (type) {
            AuthType.GLU -> {
                logBx("LocalSave.getGluMacList() : " + LocalSave.getGluMacList())
                LocalSave.getGluMacList().contains(mac)
            }

            AuthType.ECG -> {
                logBx("LocalSave.getEcgMacList() : " + LocalSave.getEcgMacList())
                LocalSave.getEcgMacList().contains(mac)
            }

            AuthType.MOOD -> {
                logBx("LocalSave.getMoodMacList() : " + LocalSave.getMoodMacList())
                LocalSave.getMoodMacList().contains(mac)
            }
        }
    }

    /**
     * 检查设备的血糖授权状态
     * @param mac 设备mac地址
     * @return 如果授权成功，返回true，否则返回false
     */
    suspend fun checkMacGluAuthority(mac: String): Boolean {
        // A local hit returns true at once. The server path below queries with currentMac, but on
        // success it caches the mac argument.
        val isHasAuth = checkLocalAuthorityStateByType(mac, AuthType.GLU)
        return if (isHasAuth) {
            logIx("该戒指已获得血糖功能授权")
            true
        } else {
            // Shadows the outer isHasAuth and stays false when the server returns no data or
            // glu_state is 0.
            var isHasAuth = false
            val result = Ktx.runIo {
                return@runIo DeviceAuthManager.getDeviceAuthorityFromServer(
                    DeviceManager.getFirmwareParams()
                )
            }.await()
            if (result != null) {
                // A nonzero glu_state counts as granted, the same rule as checkState, so 1 and 2
                // both grant.
                if (result.glu_state != 0) {
                    DeviceAuthManager.addAuthorizedMacByType(mac, AuthType.GLU)
                    isHasAuth = true
                }
            }
            if (isHasAuth) {
                logIx("该戒指已获得血糖功能授权")
            } else {
                logIx("该戒指未获得血糖功能授权")
            }
            isHasAuth
        }
    }

    /**
     * 查询设备mac授权状态
     *
     * @return 授权状态响应数据
     */
    suspend fun getDeviceAuthorityFromServer(firmwareParams: FirmwareParams): DeviceAuthResult? {
        // Sends one check_device_auth_state request and returns the data part of a code-200 reply.
        // Device fields come from firmwareParams, and both device id fields carry currentMac.
        val url = Constant.EIOT_PAAS_OMS_URL
        val params = linkedMapOf(
            "cmd" to "check_device_auth_state",
            "cusbrandname" to firmwareParams.brandName,
            "modelname" to firmwareParams.modelName,
            "sysplatform" to firmwareParams.platform,
            "version" to firmwareParams.fwmVersion,
            "resversion" to firmwareParams.resVersion,
            "productsn" to firmwareParams.productSn,
            "batterycode" to firmwareParams.batteryCode,
            "bak" to firmwareParams.reserved,
            "devicecid" to currentMac,
            "devicemac" to currentMac
        )
        // Starts non-null, so a network error, timeout or non-200 code returns this empty
        // DeviceAuthResult. Only a successful reply replaces it, with null if that reply has no
        // data.
        var result1: DeviceAuthResult? = DeviceAuthResult()
        // runCatching also catches the TimeoutCancellationException from withTimeout, so a timeout
        // is logged and turned into the default result instead of being thrown.
        val tempResult = runCatching {
            val sslFactory = HttpSslManager.getSslSocketFactory()
            withTimeout(HttpUtil.TIMEOUT.toLong()) {
                // All blocking HTTP work runs inside this block on the calling thread, so
                // connectTimeout and readTimeout bound each blocking call. Each path ends by
                // resuming the continuation, either with the parsed reply or with an exception.
                suspendCancellableCoroutine<BaseResult<DeviceAuthResult>> { cont ->
                    var con: HttpsURLConnection? = null
                    try {
                        logBx("请求URL： $url")
                        val t1 = object : TypeToken<Map<String, Any>>() {}.type
                        logBx("请求参数： ${Gson().toJson(params, t1)}")

                        val client = URL(url).openConnection() as HttpsURLConnection
                        con = client
                        client.apply {
                            sslSocketFactory = sslFactory.sSLSocketFactory
                            hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                            requestMethod = "POST"
                            connectTimeout = HttpUtil.TIMEOUT
                            readTimeout = HttpUtil.TIMEOUT
                            useCaches = false
                            setRequestProperty("Content-Type", "application/json")
                            setRequestProperty("charset", "UTF-8")
                            setRequestProperty("Accept", "application/json")
                            setRequestProperty("platform", "Android")
                            doOutput = true
                            connect()
                        }

                        logBx("连接成功")

                        // These app and phone fields are added after connect() and after the
                        // parameter log, so they show up only in the body log and the JSON that is
                        // sent.
                        params["appversion"] = LocalSave.getAppVersion()
                        params["appversionCode"] = LocalSave.getAppVersion()
                        params["appname"] = LocalSave.getAppName()
                        params["appchannel"] = LocalSave.getAppName()
                        params["pubchannel"] = "unknow"
                        params["systype"] = "2"
                        params["phone_mfr"] = AppSystemUtil.getManufacturer()
                        params["osversion"] = AppSystemUtil.getAndroidVersion()
                        params["country"] = AppSystemUtil.getCountry()
                        params["language"] = AppSystemUtil.getLanguage()

                        val os = client.outputStream
                        val t2 = object : TypeToken<Map<String, Any>>() {}.type
                        val jsonBody = Gson().toJson(params, t2)
                        logBx("请求Body： $jsonBody")
                        val t = object : TypeToken<Map<String, Any>>() {}.type
                        // The body is serialised a second time instead of reusing jsonBody; both
                        // strings come from the same map with the same type.
                        os.write(Gson().toJson(params, t).toByteArray(Charsets.UTF_8))
                        os.close()

                        // Reading responseCode completes the request. For an error HTTP status,
                        // reading inputStream below throws an IOException, which the catch turns
                        // into a failed result.
                        logBx("请求结果Code： ${client.responseCode}")

                        // use closes the reader even if parsing throws, and the finally block then
                        // disconnects the connection on every path.
                        BufferedReader(
                            InputStreamReader(
                                client.inputStream,
                                Charsets.UTF_8
                            )
                        ).use { reader ->
                            val response = reader.readText()

                            val t3 = object : TypeToken<BaseResult<DeviceAuthResult>>() {}.type
                            val result = Gson().fromJson<BaseResult<DeviceAuthResult>>(response, t3)

                            // Success is decided by the code field inside the JSON body, not the
                            // HTTP status; any other code becomes an exception carrying the
                            // server's message.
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
                        cont.resumeWithException(e)
                    } finally {
                        con?.disconnect()
                    }
                }
            }
        }

        // A successful result replaces result1 with its data field, even when that field is null.
        tempResult.getOrNull()?.let {
            logBx("查询设备MAC授权状态成功： $it")
            result1 = it.data
        }

        // A failure is only logged here, so the caller sees the default result1 and no exception.
        tempResult.exceptionOrNull()?.let {
            logBx("查询设备MAC授权状态失败： ${it.message}")
        }
        return result1
    }

    /**
     * 同步授权状态到戒指
     */
    suspend fun syncAuthState2Ring(mac: String) {
        // Builds the command from the local lists alone, with no server call, so it reflects
        // whatever the check and update methods have cached for mac.
        logBx("LocalSave.getGluMacList() : " + LocalSave.getGluMacList())
        logBx("LocalSave.getEcgMacList() : " + LocalSave.getEcgMacList())
        logBx("LocalSave.getMoodMacList() : " + LocalSave.getMoodMacList())

        val isGluAuthed = if (LocalSave.getGluMacList().contains(mac)) 1.toByte() else 0.toByte()
        val isEcgAuthed = if (LocalSave.getEcgMacList().contains(mac)) 1.toByte() else 0.toByte()
        val isMoodAuthed = if (LocalSave.getMoodMacList().contains(mac)) 1.toByte() else 0.toByte()
        logBx("isGluAuthed =: $isGluAuthed  isEcgAuthed=: $isEcgAuthed  isMoodAuthed=: $isMoodAuthed")

        // Layout: two fixed header bytes, then one flag byte each for mood, glucose and ECG in
        // that order, each 1 when the MAC is in that list and 0 otherwise. For example, a MAC
        // found only in the ECG list gives 81 09 00 00 01.
        val byteAuth = ByteArray(5)
        byteAuth[0] = 0x81.toByte()
        byteAuth[1] = 0x09.toByte()
        byteAuth[2] = isMoodAuthed
        byteAuth[3] = isGluAuthed
        byteAuth[4] = isEcgAuthed

        // The second array passed to requestHex holds the bytes 0x82, written here as -0x7E, and
        // 0x09.
        val result = runIo {
            return@runIo BtHelper.requestHex(byteAuth, byteArrayOf(-0x7E, 9))
        }.await()

        // Success is judged by a nonzero third byte in the reply, while a null reply or 0 there is
        // logged as failure. The method returns nothing and throws nothing in either case.
        if (result != null && result[2] != 0.toByte()) {
            logBx("同步授权状态到戒指成功")
        } else {
            logBx("同步授权状态到戒指失败")
        }
    }

    /**
     * 查询设备mac授权状态，并将已授权的功能保存到本地
     */
    suspend fun updateDeviceAuthorityFromServer(mac: String, firmwareParams: FirmwareParams) {
        // Sends the same request as getDeviceAuthorityFromServer, but both device id fields carry
        // the mac argument. Instead of returning the data, it caches each granted feature for mac.
        val url = Constant.EIOT_PAAS_OMS_URL
        val params = linkedMapOf(
            "cmd" to "check_device_auth_state",
            "cusbrandname" to firmwareParams.brandName,
            "modelname" to firmwareParams.modelName,
            "sysplatform" to firmwareParams.platform,
            "version" to firmwareParams.fwmVersion,
            "resversion" to firmwareParams.resVersion,
            "productsn" to firmwareParams.productSn,
            "batterycode" to firmwareParams.batteryCode,
            "bak" to firmwareParams.reserved,
            "devicecid" to mac,
            "devicemac" to mac
        )
        // As in the other request, failures and timeouts are caught and only logged, which leaves
        // the local lists unchanged.
        val tempResult = runCatching {
            val sslFactory = HttpSslManager.getSslSocketFactory()
            withTimeout(HttpUtil.TIMEOUT.toLong()) {
                suspendCancellableCoroutine<BaseResult<DeviceAuthResult>> { cont ->
                    var con: HttpsURLConnection? = null
                    try {
                        logBx("请求URL： $url")
                        val t1 = object : TypeToken<Map<String, Any>>() {}.type
                        logBx("请求参数： ${Gson().toJson(params, t1)}")

                        val client = URL(url).openConnection() as HttpsURLConnection
                        con = client
                        client.apply {
                            sslSocketFactory = sslFactory.sSLSocketFactory
                            hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                            requestMethod = "POST"
                            connectTimeout = HttpUtil.TIMEOUT
                            readTimeout = HttpUtil.TIMEOUT
                            useCaches = false
                            setRequestProperty("Content-Type", "application/json")
                            setRequestProperty("charset", "UTF-8")
                            setRequestProperty("Accept", "application/json")
                            setRequestProperty("platform", "Android")
                            doOutput = true
                            connect()
                        }

                        logBx("连接成功")

                        params["appversion"] = LocalSave.getAppVersion()
                        params["appversionCode"] = LocalSave.getAppVersion()
                        params["appname"] = LocalSave.getAppName()
                        params["appchannel"] = LocalSave.getAppName()
                        params["pubchannel"] = "unknow"
                        params["systype"] = "2"
                        params["phone_mfr"] = AppSystemUtil.getManufacturer()
                        params["osversion"] = AppSystemUtil.getAndroidVersion()
                        params["country"] = AppSystemUtil.getCountry()
                        params["language"] = AppSystemUtil.getLanguage()

                        val os = client.outputStream
                        val t2 = object : TypeToken<Map<String, Any>>() {}.type
                        val jsonBody = Gson().toJson(params, t2)
                        logBx("请求Body： $jsonBody")
                        val t = object : TypeToken<Map<String, Any>>() {}.type
                        os.write(Gson().toJson(params, t).toByteArray(Charsets.UTF_8))
                        os.close()

                        logBx("请求结果Code： ${client.responseCode}")

                        BufferedReader(
                            InputStreamReader(
                                client.inputStream,
                                Charsets.UTF_8
                            )
                        ).use { reader ->
                            val response = reader.readText()

                            val t3 = object : TypeToken<BaseResult<DeviceAuthResult>>() {}.type
                            val result = Gson().fromJson<BaseResult<DeviceAuthResult>>(response, t3)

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
                        cont.resumeWithException(e)
                    } finally {
                        con?.disconnect()
                    }
                }
            }
        }

        tempResult.getOrNull()?.let {
            logBx("查询设备MAC授权状态成功： $it")
            // The NullPointerException from data!! is thrown outside runCatching, so a code-200
            // reply with no data reaches the caller as an exception.
            val res = it.data!!
            // Only a state of exactly 1 adds the MAC here, while the check methods accept any
            // nonzero state: glu_state = 2 is cached by checkMacGluAuthority but not here. Nothing
            // is removed, so a state of 0 leaves an earlier grant in place.
            res.ecg_state?.let { ecg ->
                if (ecg == 1) {
                    DeviceAuthManager.addAuthorizedMacByType(mac, AuthType.ECG)
                }
            }

            res.glu_state?.let { glu ->
                if (glu == 1) {
                    DeviceAuthManager.addAuthorizedMacByType(mac, AuthType.GLU)
                }
            }

            res.mood_state?.let { mood ->
                if (mood == 1) {
                    DeviceAuthManager.addAuthorizedMacByType(mac, AuthType.MOOD)
                }
            }
        }

        // A failed request is only logged, and the method returns normally.
        tempResult.exceptionOrNull()?.let {
            logBx("查询设备MAC授权状态失败： ${it.message}")
        }
    }
}

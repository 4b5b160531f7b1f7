/*
 * Runs one blood glucose measurement on the ring, from the start command through cloud analysis to
 * a risk level. start checks the ring's authorization and the stored glucose user, sends the start
 * command, then runs a six-minute progress animator. Either the ring's onFinished hook or the
 * animator reaching 100 calls processData. processData gathers the PPG samples recorded since
 * startTime, uploads them, then polls the current-day risk level. isFasting, within2HrsMeal,
 * startTime and mBloodGLuCallback are set by start and cleared by reset, and callback events are
 * posted through ServiceSdkCommandV2.runMain.
 */
package com.obdevex.ringsdk.bloodglu

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.bean.BSRiskAnalysisRequest
import com.obdevex.ringsdk.bean.PPGdata
import com.obdevex.ringsdk.bean.RefreshToken
import com.obdevex.ringsdk.bean.RiskLevel
import com.obdevex.ringsdk.bean.UploadPPG
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.BloodGluMeasureCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.util.DeviceAuthManager
import com.obdevex.ringsdk.util.TimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay

class BloodGluHelper {

    /**
     * Minimum PPG sample count: bloodGluProcess stops with a too-short notice when fewer samples
     * were collected.
     */
    private val least_data_num = 240
    /**
     * Sent as the third byte of both the start and stop commands.
     */
    private val measureType = 8
    internal var isFasting = false
    internal var within2HrsMeal = false
    internal var startTime: Long = 0

    internal var mBloodGLuCallback: BloodGluMeasureCallback? = null

    /**
     * Created on first use and counts 0 to 100 linearly over 360,000 ms, about one step every 3.6
     * s. Reaching 100 means the ring never signalled completion, so processData runs as a
     * fallback.
     */
    private val animator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener {
                val progress = it.animatedValue as Int
                mBloodGLuCallback?.onMeasureProgress(progress)
                if (progress == 100) {
                    logBx("倒计时6分钟结束，没有收到戒指结束，尝试处理数据")
                    processData()
                }
            }
            interpolator = LinearInterpolator()
            duration = 360 * 1000L
        }
    }

    /**
     * reset runs before the new values are stored, so a previous run's animator, flags and
     * buffered ring data are cleared first.
     */
    fun start(isFasting: Boolean, within2HrsMeal: Boolean, callback: BloodGluMeasureCallback) {
        reset()
        mBloodGLuCallback = callback
        this@BloodGluHelper.isFasting = isFasting
        this@BloodGluHelper.within2HrsMeal = within2HrsMeal

        ServiceSdkCommandV2.aLifeScope.launch {
            val authority = DeviceAuthManager.checkMacGluAuthority(getCurrentMac())
            // Only an explicit false stops the start; a null result is treated like granted
            // authority.
            if (authority == false) {
                logIx("该戒指未获得血糖功能授权")
                ServiceSdkCommandV2.runMain(StartFailWithCallback(callback))
                return@launch
            } else logIx("该戒指已获得血糖功能授权")
            val gluUserId = LocalSave.getGluUserId()
            if (gluUserId == null) {
                ServiceSdkCommandV2.runMain(StartFailWithCallback(callback))
                logIx("please create user first")
                return@launch
            }
            // Recorded before the start command; it is the lower bound for the collected PPG
            // samples and the start of the analysed window.
            startTime = System.currentTimeMillis()
            //开始
            val start = Ktx.runIo {
                startMeasure()
            }.await()
            if (start != null) {
                // A reply counts as accepted only when its fourth byte is 1. Any other value
                // reports a start failure, and no reply reports no-reply; in both cases the
                // animator is never started.
                if (start[3].toInt() == 1) {
                    ServiceSdkCommandV2.runMain(StartSuccessWithHelper(this@BloodGluHelper))
                } else {
                    ServiceSdkCommandV2.runMain(StartFailWithHelper(this@BloodGluHelper))
                    return@launch
                }
            } else {
                ServiceSdkCommandV2.runMain(StartNoReplyWithHelper(this@BloodGluHelper))
                return@launch
            }
            animator.start()
        }

        // Installed as soon as start is called, before the coroutine's checks finish. Cancelling
        // the animator stops further updates, so its own 100 fallback cannot run processData a
        // second time.
        BleBloodGluDataUtil.onFinished = {
            logBx("")
            animator.cancel()
            mBloodGLuCallback?.onMeasureProgress(100)
            ServiceSdkCommandV2.aLifeScope.launch {
                processData()
            }

        }
    }

    /**
     * Tells the callback processing has begun, then runs the whole analysis off the main thread.
     * Only a non-null risk level is delivered here, because bloodGluProcess already reports each
     * failure itself.
     */
    internal fun processData() {
        ServiceSdkCommandV2.runMain {
            mBloodGLuCallback?.onProcessData()
        }
        ServiceSdkCommandV2.aLifeScope.launch {
            val riskLevel = Ktx.runIo {
                bloodGluProcess(isFasting, within2HrsMeal, startTime, mBloodGLuCallback)
            }.await()
            if (riskLevel != null) {
                ServiceSdkCommandV2.runMain(ProcessSuccessNotifier(this@BloodGluHelper, riskLevel))
            }
        }
    }

    /**
     * Local state is reset only when the ring answered the stop command, but the callback always
     * receives the result, including null.
     */
    fun stop(callback: BCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            val stop = Ktx.runIo {
                stopMeasure()
            }.await()
            if (stop != null) {
                reset()
            }
            ServiceSdkCommandV2.runMain(StopResultCallback(callback, stop))
        }
    }

    fun createBloodGluUser(age: Int, height: Int, sex: Int, weight: Float, diabetes: Boolean, callback: BCallback) {
        ServiceSdkCommandV2.aLifeScope.launch {
            createBloodGluUserInternal(this@BloodGluHelper, age, sex, weight, height, diabetes, callback)
        }
    }

    /**
     * Forwards to the updateBloodGluUser overload that takes age, sex, weight, height in that
     * order.
     */
    fun updateBloodGluUser(age: Int, height: Int, sex: Int, weight: Float, diabetes: Boolean, callback: BCallback) {
        updateBloodGluUser(age, sex, weight, height, diabetes, callback)
    }

    /**
     * The animator cancel is posted to the main thread, while the fields and the BLE data buffer
     * are cleared immediately on the calling thread.
     */
    private fun reset() {
        ServiceSdkCommandV2.runMain {
            animator.cancel()
        }
        isFasting = false
        within2HrsMeal = false
        startTime = 0
        BleBloodGluDataUtil.reset()
    }

    internal suspend fun bloodGluProcess(
        isFasting: Boolean,
        within2HrsMeal: Boolean,
        startTime: Long,
        callback: BloodGluMeasureCallback?
    ): RiskLevel? {
        // Filled in place by addPpgChunks with samples recorded from startTime on.
        val ppgList = ArrayList<PPGdata>()
        Ktx.runIo {
            addPpgChunks(startTime, ppgList)
        }.await()
        // For example, 239 collected samples is below 240, so the caller gets the too-short action
        // and null.
        if (ppgList.size < least_data_num) {
            callback?.let { ServiceSdkCommandV2.runMain(BloodGluPpgTooShortAction(it)) }
            return null
        }
        // the analysed window ends 5 minutes after the start
        val request = BSRiskAnalysisRequest(
            isFasting,
            within2HrsMeal,
            TimeUtil.getTimeStr2(startTime),
            TimeUtil.getTimeStr2(startTime + 300000L),
            BleBloodGluDataUtil.gluModel.modelId,
            BleBloodGluDataUtil.gluModel.dataBits,
            ppgList
        )
        // A null or empty id means the upload failed or every retry failed; the commit-failure
        // action is sent.
        val measurementId = uploadPPGGetId(request)
        if (measurementId.isNullOrEmpty()) {
            callback?.let { ServiceSdkCommandV2.runMain(BloodGluCommitFailAction(it)) }
            return null
        }
        // The returned level is accepted only if it refers to this upload: if the service returns
        // id B while this upload got id A, the result-failure action is sent instead.
        val riskLevel = getCurrentDayRiskLevel(callback)
        return if (riskLevel != null && riskLevel.measurement_data.measurement_id == measurementId) {
            riskLevel
        } else {
            callback?.let { ServiceSdkCommandV2.runMain(BloodGluResultFailAction(it)) }
            null
        }
    }


    /**
     * Makes up to 3 attempts with a 1 s pause after each failed one. A null parse result or any
     * exception retries, except IllegalArgumentException, which returns null at once. Inline and
     * reified so that T::class.java can be given to Gson.
     */
    internal suspend inline fun <reified T> retryQuest(data: String): T? {
        val maxRetry = 3
        var currentRetry = 0
        while (currentRetry < maxRetry) {
            try {
                val response = Ktx.runIo {
                    Gson().fromJson(retryQuestResult(data), T::class.java)
                }.await()
                if (response != null) {
                    logBx("response $response  retry$currentRetry")
                    return response
                }
            } catch (e: Exception) {
                logBx("request error $e  maxRetry$maxRetry  currentRetry$currentRetry")
                e.printStackTrace()
                when (e) {
                    is IllegalArgumentException -> {
                        return null
                    }

                    else -> {
                    }
                }
            }
            delay(1000)
            currentRetry++
        }
        return null
    }

    internal suspend fun startMeasure(): ByteArray? {

        // Clears buffered ring data so samples from an earlier run are not mixed into this one.
        BleBloodGluDataUtil.reset()

        val cmd = byteArrayOf(0x31, 0x51, measureType.toByte(), 0x01)
        val src = byteArrayOf()
        val task = Ktx.runIo {
            BtHelper.requestHex(cmd, src, "")
        }
        return task.await()
    }


    suspend fun stopMeasure(): ByteArray? {

        val cmd = byteArrayOf(0x31, 0x51, measureType.toByte(), 0x02)
        val src = byteArrayOf()
        val task = Ktx.runIo {
            BtHelper.requestHex(cmd, src, "")
        }
        return task.tryAwait()
    }

    /**
     * 刷新token
     */
    suspend fun refreshToken(userID: Long): String? = mapOf<String, Any?>(
        "cmd" to "actxgetRefreshUserToken",
        "userID" to userID,
        "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
        "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
        "key" to BleBloodGluDataUtil.gluModel.authKey,
        "secret" to BleBloodGluDataUtil.gluModel.authKeySecret
    ).let {
        // The parameter map is serialized as JSON for retryQuest; the token is null when every
        // attempt fails.
        Ktx.runIo {
            val data = Gson().toJson(it, object : TypeToken<Map<String, Any?>>() {}.type)
            retryQuest<RefreshToken>(data)
        }.await()
    }?.token

    private suspend fun uploadPPGGetId(biometricData: BSRiskAnalysisRequest): String? = mapOf<String, Any?>(
        "cmd" to "actxuploadUserPPG",
        "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
        "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
        "key" to BleBloodGluDataUtil.gluModel.authKey,
        "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
        "jwtusertoken" to LocalSave.getGluToken(),
        "deviceid" to biometricData.deviceId,
        "macaddress" to getCurrentMac(),
        "fasting" to if (biometricData.fasting) 1 else 0,
        "" to if (biometricData.within2HrsMeal) 1 else 0,
        "starttime" to biometricData.start,
        "endtime" to biometricData.end,
        "nBit" to biometricData.nBit,
        "" to biometricData.ppgData
    ).let {
        // Any exception from the upload becomes null, which bloodGluProcess reports as a commit
        // failure.
        try {
            Ktx.runIo {
                val data = Gson().toJson(it, object : TypeToken<Map<String, Any?>>() {}.type)
                retryQuest<UploadPPG>(data)
            }.tryAwait()?.measurement_id
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Waits 30 s, then makes up to 3 queries 10 s apart, and returns as soon as completed_progress
     * is true. Each query is itself a retryQuest of up to 3 attempts.
     */
    private suspend fun getCurrentDayRiskLevel(callback: BloodGluMeasureCallback?): RiskLevel? = mutableMapOf<String, Any?>(
        "cmd" to "actxugetCurrentDayRiskLevel",
        "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
        "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
        "key" to BleBloodGluDataUtil.gluModel.authKey,
        "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
        "jwtusertoken" to LocalSave.getGluToken(),
        "deviceid" to BleBloodGluDataUtil.gluModel.modelId,
        "macaddress" to getCurrentMac()
    ).let {
        val maxTryTimes = 3
        var currentTryTime = 0
        // wait before the first query
        delay(30000L)
        while (currentTryTime < maxTryTimes) {
            try {
                val riskLevel = Ktx.runIo {
                    retryQuest<RiskLevel>(Gson().toJson(it, object : TypeToken<Map<String, Any?>>() {}.type))
                }.await()
                if (riskLevel?.measurement_data?.completed_progress == true) {
                    logBx("getRiskLevel" + "  responseBody$riskLevel")
                    return@let riskLevel
                }
                delay(10_000)
                currentTryTime++
            } catch (e: Exception) {
                delay(10_000)
                currentTryTime++
                if (currentTryTime == maxTryTimes - 1) {
                    callback?.let { ServiceSdkCommandV2.runMain(CurrentDayRiskFailure(it, e)) }
                }
            }
        }
        // Reached after three queries without a completed result; bloodGluProcess then sends the
        // result-failure action.
        null
    }


}

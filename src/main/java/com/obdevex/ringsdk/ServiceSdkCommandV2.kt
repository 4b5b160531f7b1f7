package com.obdevex.ringsdk

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.obdevex.aizo.ble.util.AizoLog
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.battery.PowerState
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtUtil
import com.obdevex.ringsdk.be.DeviceConfig
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.bean.AlarmModel
import com.obdevex.ringsdk.bean.BodyFat
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.VibrateWainingModel
import com.obdevex.ringsdk.bean.device.DeviceWorkingState
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.HealthDataCallback
import com.obdevex.ringsdk.callback.OnBluetoothSearchListener
import com.obdevex.ringsdk.callback.PowerStateCallback
import com.obdevex.ringsdk.callback.SleepDataCallback
import com.obdevex.ringsdk.callback.StepDataCallback
import com.obdevex.ringsdk.be.core.notifyHealthDataCallbacks
import com.obdevex.ringsdk.be.core.notifyHealthDataFinished
import com.obdevex.ringsdk.be.core.notifySleepDataCallbacks
import com.obdevex.ringsdk.be.core.notifyBodyFatCallback
import com.obdevex.ringsdk.be.core.notifyBodyFatInvalid
import com.obdevex.ringsdk.be.core.notifyStepDataCallbacks
import com.obdevex.ringsdk.heartrate.HeartRateIntervalManager
import com.obdevex.ringsdk.heartrate.MeasureTimeCallback
import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.sos.DeviceSos
import com.obdevex.ringsdk.util.EiotLog
import kotlin.jvm.internal.Ref

/**
 * 戒指SDK的入口：初始化、搜索与连接设备、下发指令，并把设备上报的数据分发给各回调
 */
object ServiceSdkCommandV2 : BaseManager() {

    /**
     * Set only by init; reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * 初始化SDK
     * @param region 区域
     * @param appVersion App版本
     * @param btConnectId 蓝牙连接ID，为空时不修改
     * @param isEcgEnable 是否启用ECG功能
     * @param isLogEnable 是否输出日志
     */
    fun init(
        app: Application,
        region: Int,
        appVersion: String,
        appName: String,
        appPackageName: String,
        country: String,
        language: String,
        btConnectId: String?,
        isEcgEnable: Boolean,
        isLogEnable: Boolean
    ) {
        // Assigned first so that context is available to any later step that reads it.
        context = app
        BtUtil.init(app)
        EiotLog.debug = isLogEnable
        // 蓝牙库的日志转到SDK日志
        if (isLogEnable) AizoLog.logListener = InitLogListener()
        LocalSave.setRegion(region)
        LocalSave.setAppVersion(appVersion)
        LocalSave.setAppName(appName)
        LocalSave.setAppPackageName(appPackageName)
        LocalSave.setCountry(country)
        LocalSave.setLanguage(language)
        // A null id leaves any previously saved connection id untouched.
        if (btConnectId != null) LocalSave.setBtConnectId(btConnectId)
        // Runs asynchronously, so init returns before authentication and ECG setup have finished.
        aLifeScope.launch({ updateAuthAndInitEcg(isEcgEnable, app) })
    }

    /**
     * 搜索蓝牙设备
     * @param timeoutSeconds 超时秒数，到时自动停止
     * @param filterNameList 设备名过滤
     * @param keepOnce 同一设备只回调一次
     */
    fun searchBtDevice(
        activity: AppCompatActivity?,
        timeoutSeconds: Int,
        filterNameList: List<String>,
        keepOnce: Boolean,
        listener: OnBluetoothSearchListener
    ) {
        // Pure pass-through; timeout, name filtering and once-per-device handling are left to
        // BtUtil.
        BtUtil.searchBe(activity, timeoutSeconds, filterNameList, keepOnce, listener)
    }

    fun stopSearchBtDevice() {
        BtUtil.stopSearch()
    }

    fun addCallback(callback: AizoDeviceConnectCallback) {
        DeviceManager.addCallback(callback)
    }

    /**
     * 连接设备，连接前更新第三方访问和认证信息
     */
    fun connect(mac: String) {
        // The connect request is issued on the caller's thread before connectTask is launched, and
        // the task is not awaited.
        DeviceManager.connect(mac)
        aLifeScope.launch({ connectTask() })
    }

    fun disconnect(callback: BCallback) {
        DeviceManager.disconnect()
        // Reports the state read right after disconnect() returns: true means isConnect() was
        // false at that moment.
        callback.result(!DeviceManager.isConnect())
    }

    fun registerPowerStateListener(callback: PowerStateCallback) {
        // The contains check keeps a listener from being registered twice and notified twice per
        // sendPowerState.
        if (!Constant.INSTANCE.powerStateCallback.contains(callback)) {
            Constant.INSTANCE.powerStateCallback.add(callback)
        }
    }

    fun unregisterPowerStateListener(callback: PowerStateCallback) {
        Constant.INSTANCE.powerStateCallback.remove(callback)
    }

    fun getInstantPowerState() {
        // Fully qualified because an unqualified call would resolve to this member and recurse.
        aLifeScope.launch({ com.obdevex.ringsdk.getInstantPowerState() })
    }

    /**
     * Synchronous, unlike most commands here; it reads directly from DeviceManager.
     */
    fun getFirmwareParams(): FirmwareParams = DeviceManager.getFirmwareParams()

    /**
     * 设备操作：1、2 解绑，4 重启
     */
    fun deviceSet(type: Int, callback: BCallback) {
        // The type value is forwarded unchanged; deviceSetTask decides what it means and when
        // callback fires.
        aLifeScope.launch({ deviceSetTask(type, callback) })
    }

    fun vibrateCallEvent(eventType: Int) {
        aLifeScope.launch({ runVibrateCallEvent(eventType) })
    }

    fun messageNotifyEvent(callback: BCallback) {
        // A new notifier object is built for each call, with its own callback.
        aLifeScope.launch({ ServiceSdkCommandV2MessageNotifyEvent(callback).notifyEvent() })
    }

    fun setVibrateAlarm(alarm: AlarmModel, callback: BCallback) {
        aLifeScope.launch({ runSetVibrateAlarm(alarm, callback) })
    }

    fun setVibrateWarning(model: VibrateWainingModel, callback: BCallback) {
        aLifeScope.launch({ runSetVibrateWarning(callback, model) })
    }

    fun setDeviceMeasureTime(measureTime: Int, callback: BCallback) {
        // Called directly, not on aLifeScope, so any threading is up to HeartRateIntervalManager.
        HeartRateIntervalManager.setDeviceMeasureTime(measureTime, callback)
    }

    fun getDeviceMeasureTime(callback: MeasureTimeCallback) {
        HeartRateIntervalManager.getDeviceMeasureTime(callback)
    }

    /**
     * 请求某一天的健康数据，结果经 callback 返回
     */
    fun getHealthData(timeInMills: Long, callback: HealthDataCallback) {
        // Replaces the whole list with a single entry, so a callback from an earlier unfinished
        // request no longer receives data.
        Constant.INSTANCE.healthDataCallback = arrayListOf(callback)
        aLifeScope.launch({ com.obdevex.ringsdk.getHealthData(timeInMills) })
    }

    /**
     * 请求某一天的睡眠数据，结果经 callback 返回
     */
    fun getSleepData(timeInMills: Long, callback: SleepDataCallback) {
        // Same replacement rule as getHealthData: only the latest sleep callback stays in the
        // list.
        Constant.INSTANCE.sleepDataCallback = arrayListOf(callback)
        aLifeScope.launch({ com.obdevex.ringsdk.getSleepData(timeInMills) })
    }

    /**
     * 请求当天步数，结果经 callback 返回
     */
    fun getStepData(callback: StepDataCallback) {
        // Only the latest step callback is kept; sendStepData later delivers to this list.
        Constant.INSTANCE.stepDataCallbacks = arrayListOf(callback)
        aLifeScope.launch({ getStepDataTask() })
    }

    /**
     * 在主线程依次回调列表中的每一项
     * @param clear 回调后是否清空列表
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> callBack(list: MutableList<T>, action: (T) -> Unit, clear: Boolean = false) {
        // The cast only erases T so that ListCallbackAction can take any list. Each item is cast
        // back to T before action runs.
        runMain(ListCallbackAction(list as MutableList<Any?>, clear) { action(it as T) })
    }

    fun sendMeasureDataV1(bean: MeasureResult) {
        // clear keeps its default of false, so registered measure callbacks persist across
        // deliveries; the same holds for the senders below.
        callBack(Constant.INSTANCE.measureCallback, ServiceSdkCommandV2SendMeasureDataAction(bean))
    }

    fun sendPowerState(bean: PowerState) {
        callBack(Constant.INSTANCE.powerStateCallback, ServiceSdkCommandV2SendPowerStateAction(bean))
    }

    fun sendSosState(bean: DeviceSos) {
        callBack(Constant.INSTANCE.sosStateCallback, ServiceSdkCommandV2SendSosStateAction(bean))
    }

    fun sendDeviceConfig(bean: DeviceConfig) {
        callBack(Constant.INSTANCE.deviceConfigCallback, ServiceSdkCommandV2SendDeviceConfigAction(bean))
    }

    fun callbackDeviceWorkingState(bean: DeviceWorkingState) {
        // Each working-state update, including percent -1 for "no progress", goes to every
        // registered callback.
        callBack(Constant.INSTANCE.deviceWorkingStateCallback, DeviceWorkingStateNotifier(bean))
    }

    fun sendStepData(step: Int, distance: Int, calorie: Int) {
        // Distance is passed raw here; scaling happens in notifyStepDataCallbacks.
        aLifeScope.launch({ notifyStepDataCallbacks(step, distance, calorie) })
    }

    fun sendHealthData(data: List<HealthDataBean>) {
        // The list travels in a Ref holder; notifyHealthDataCallbacks reads it through element.
        val ref = Ref.ObjectRef<List<HealthDataBean>>()
        ref.element = data
        // Launched asynchronously, so callers return before any health callback runs.
        aLifeScope.launch({ notifyHealthDataCallbacks(ref) })
    }

    fun sendHealthDataEnd(day: Long) {
        // The day is wrapped the same way and passed unchanged to each onFinish.
        val ref = Ref.LongRef()
        ref.element = day
        aLifeScope.launch({ notifyHealthDataFinished(ref) })
    }

    fun sendSleepData(records: List<SleepRecord>, date: Long) {
        // The date only reaches the log; callbacks receive the records alone.
        aLifeScope.launch({ notifySleepDataCallbacks(records, date) })
    }

    fun sendBodyFatData(fat: BodyFat) {
        aLifeScope.launch({ notifyBodyFatCallback(fat) })
    }

    fun sendBodyFatDataInvalid() {
        // Reported as a null result on the same body-fat callback.
        aLifeScope.launch({ notifyBodyFatInvalid() })
    }
}

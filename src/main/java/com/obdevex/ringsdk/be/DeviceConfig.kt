/*
 * Holds a device's feature flags and settings as mutable properties: 21 Int fields and one
 * Boolean. Defaults are 0 except sleepMonitoring, sosTriggerMode and sportVersion, which default
 * to 1. equals, hashCode and toString are written out by hand, and each one walks all 22
 * properties in declaration order. A property added to the constructor therefore has to be added
 * to all three, or equal objects could hash differently or print incompletely.
 */
package com.obdevex.ringsdk.be

/**
 * 设备配置实体类
 * 包含设备的各种功能与属性配置项
 */
data class DeviceConfig(
    // ===== 健康监测相关 =====
    /** 是否支持心率检测 */
    var heartRateMonitoring: Int = 0,

    /** 是否支持血氧监测 */
    var bloodOxygenMonitoring: Int = 0,

    /** 是否支持体温监测 */
    var temperatureMonitoring: Int = 0,

    /** 是否支持睡眠监测 */
    var sleepMonitoring: Int = 1,

    /** 是否支持压力检测 */
    var pressureMonitoring: Int = 0,

    /** 是否支持血糖检测 */
    var bloodSugarMonitoring: Int = 0,

    /** 是否支持血压检测 */
    var bloodPressureMonitoring: Int = 0,

    /** 是否支持心电检测 */
    var ecgMonitoring: Int = 0,

    /** 是否支持 BMI 计算 */
    var supportBmi: Int = 0,

    /** 是否支持呼吸健康 */
    var breatheMonitoring: Int = 0,

    /** 是否支持情绪管理 */
    var moodMonitoring: Int = 0,

    // ===== 心率相关 =====
    /** 设备是否支持心率 */
    var isHeartRateSupport: Boolean = false,

    // ===== 触控与交互设置 =====
    /** 是否支持触控设置（配置触摸功能） */
    var isTouchSet: Int = 0,

    /** 是否支持手势唤醒 */
    var supportWakeupByGesture: Int = 0,

    /** 是否支持 SOS 功能 */
    var supportSos: Int = 0,

    /** SOS 触发方式 */
    var sosTriggerMode: Int = 1,

    // ===== 其他功能配置 =====
    /** 是否支持震动功能 */
    var vibrate: Int = 0,

    /** 消息通知开关 */
    var msgNotify: Int = 0,

    /** 运动功能版本号 */
    var sportVersion: Int = 1,

    /** 是否支持语音记录 */
    var supportVoiceRecord: Int = 0,

    /** 是否支持紫外线检测 */
    var supportUltraviolet: Int = 0,

    /** 关爱提醒功能 */
    var careReminder: Int = 0
) {
    // ===== equals 用于判断两个对象是否内容相同 =====
    override fun equals(other: Any?): Boolean {
        // If both sides are the same instance, the answer is true without checking any field.
        if (this === other) return true
        // Rejects null and any other type. The smart cast after this check lets the lines below
        // read the other object's fields directly.
        if (other !is DeviceConfig) return false

        // Compares the fields one by one and returns false at the first mismatch. Two configs are
        // equal only if all 22 fields match, including the Boolean.
        if (heartRateMonitoring != other.heartRateMonitoring) return false
        if (bloodOxygenMonitoring != other.bloodOxygenMonitoring) return false
        if (temperatureMonitoring != other.temperatureMonitoring) return false
        if (sleepMonitoring != other.sleepMonitoring) return false
        if (pressureMonitoring != other.pressureMonitoring) return false
        if (bloodSugarMonitoring != other.bloodSugarMonitoring) return false
        if (bloodPressureMonitoring != other.bloodPressureMonitoring) return false
        if (ecgMonitoring != other.ecgMonitoring) return false
        if (supportBmi != other.supportBmi) return false
        if (breatheMonitoring != other.breatheMonitoring) return false
        if (moodMonitoring != other.moodMonitoring) return false
        // This is the only Boolean field; every other field compared here is an Int.
        if (isHeartRateSupport != other.isHeartRateSupport) return false
        if (isTouchSet != other.isTouchSet) return false
        if (supportWakeupByGesture != other.supportWakeupByGesture) return false
        if (supportSos != other.supportSos) return false
        if (sosTriggerMode != other.sosTriggerMode) return false
        if (vibrate != other.vibrate) return false
        if (msgNotify != other.msgNotify) return false
        if (sportVersion != other.sportVersion) return false
        if (supportVoiceRecord != other.supportVoiceRecord) return false
        if (supportUltraviolet != other.supportUltraviolet) return false
        // The last field's comparison is returned directly. Reaching this line means every earlier
        // field already matched.
        return careReminder == other.careReminder
    }

    // ===== hashCode 保证对象在集合中的一致性 =====
    override fun hashCode(): Int {
        var result = heartRateMonitoring
        result = 31 * result + bloodOxygenMonitoring
        result = 31 * result + temperatureMonitoring
        result = 31 * result + sleepMonitoring
        result = 31 * result + pressureMonitoring
        result = 31 * result + bloodSugarMonitoring
        result = 31 * result + bloodPressureMonitoring
        result = 31 * result + ecgMonitoring
        result = 31 * result + supportBmi
        result = 31 * result + breatheMonitoring
        result = 31 * result + moodMonitoring
        // The Boolean is mapped to 1 or 0 so it can enter the Int arithmetic. true and false
        // therefore give different hashes.
        result = 31 * result + (if (isHeartRateSupport) 1 else 0)
        result = 31 * result + isTouchSet
        result = 31 * result + supportWakeupByGesture
        result = 31 * result + supportSos
        result = 31 * result + sosTriggerMode
        result = 31 * result + vibrate
        result = 31 * result + msgNotify
        result = 31 * result + sportVersion
        result = 31 * result + supportVoiceRecord
        result = 31 * result + supportUltraviolet
        result = 31 * result + careReminder
        // Every property is a var, so this value changes whenever a field is changed. An instance
        // changed after being stored in a HashSet or used as a HashMap key can no longer be found
        // there.
        return result
    }

    // ===== toString 打印时输出结构化信息 =====
    override fun toString(): String =
        "DeviceConfig(" +
            "heartRateMonitoring=$heartRateMonitoring, " +
            "bloodOxygenMonitoring=$bloodOxygenMonitoring, " +
            "temperatureMonitoring=$temperatureMonitoring, " +
            "sleepMonitoring=$sleepMonitoring, " +
            "pressureMonitoring=$pressureMonitoring, " +
            "bloodSugarMonitoring=$bloodSugarMonitoring, " +
            "bloodPressureMonitoring=$bloodPressureMonitoring, " +
            "ecgMonitoring=$ecgMonitoring, " +
            "supportBmi=$supportBmi, " +
            "breatheMonitoring=$breatheMonitoring, " +
            "moodMonitoring=$moodMonitoring, " +
            "isHeartRateSupport=$isHeartRateSupport, " +
            "isTouchSet=$isTouchSet, " +
            "supportWakeupByGesture=$supportWakeupByGesture, " +
            "supportSos=$supportSos, " +
            "sosTriggerMode=$sosTriggerMode, " +
            "vibrate=$vibrate, " +
            "msgNotify=$msgNotify, " +
            "sportVersion=$sportVersion, " +
            "supportVoiceRecord=$supportVoiceRecord, " +
            "supportUltraviolet=$supportUltraviolet, " +
            "careReminder=$careReminder" +
            ")"
}

/*
 * Marks with one Boolean per feature which quick-toggle controls are supported. All fifteen flags
 * default to false, so any flag not passed to the constructor reads as unsupported. As a data
 * class, two instances are equal only when every flag matches.
 */
package com.selbedex.crabapple.iot.utesdk.model

/**
 * 设备功能列表 - 快捷开关控制能力。
 * 每个字段标注设备是否支持该功能。
 */
data class ShortcutSwitchSupportData(
    val findDevice: Boolean = false,
    val raiseToWake: Boolean = false,
    val sedentaryReminder: Boolean = false,
    val doNotDisturb: Boolean = false,
    val smartAntiLoss: Boolean = false,
    val smsReminder: Boolean = false,
    val heartRate24h: Boolean = false,
    val screenOnDuration: Boolean = false,
    val vibrationIntensity: Boolean = false,
    val disturbModeSetting: Boolean = false,
    val targetCompleteReminder: Boolean = false,
    val drinkWaterReminder: Boolean = false,
    val heartRateAlert: Boolean = false,
    val watchLocalDisturbTime: Boolean = false,
    val watch24HourFormat: Boolean = false,
) {
    /**
     * Replaces the generated toString with a hand-built string of the flag values in declaration
     * order; equals, hashCode and copy are still generated from the constructor properties.
     */
    override fun toString(): String {
        return "ShortcutSwitchSupportData(findDevice=$findDevice" +
            ", raiseToWake=$raiseToWake" +
            ", sedentaryReminder=$sedentaryReminder" +
            ", doNotDisturb=$doNotDisturb" +
            ", smartAntiLoss=$smartAntiLoss" +
            ", smsReminder=$smsReminder" +
            "" +
            "$heartRate24h" +
            ", screenOnDuration=$screenOnDuration" +
            ", vibrationIntensity=$vibrationIntensity" +
            ", disturbModeSetting=$disturbModeSetting" +
            ", targetCompleteReminder=$targetCompleteReminder" +
            ", drinkWaterReminder=$drinkWaterReminder" +
            ", heartRateAlert=$heartRateAlert" +
            ", watchLocalDisturbTime=$watchLocalDisturbTime" +
            ", watch24HourFormat=$watch24HourFormat" +
            ""
    }
}

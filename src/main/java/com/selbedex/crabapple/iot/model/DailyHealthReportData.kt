/*
 * Plain holder for one daily health report: heart rate, steps, temperature, ECG, blood oxygen and
 * blood-lipid values, each with a zero or empty default.
 */
package com.selbedex.crabapple.iot.model

/**
 * Because every parameter has a default, the class can be built with no arguments; ecgs and
 * oxygens pack several readings into one string each.
 */
data class DailyHealthReportData (
    val ts: String = "",
    val rateValue: Int = 0,  //心率
    val stepValue: Int = 0,  //步数
    val highValue: Int = 0,  //最高心率
    val lowValue: Int = 0,  //最低心率
    val calValue: Double = 0.0,
    val disValue: Int = 0,  //距离
    val baseTemperature: Double = 0.0,
    val temperature: Double = 0.0,  //体温
    val ecgs: String = "",  //心电数据x,y,z
    val oxygens: String = "",  //血氧数据血氧、压力、平均心率
    val uricAcid: Int = 0,  //尿酸
    val tcho: Double = 0.0,  //总胆固醇
    val tag: Double = 0.0,
    val hdl: Double = 0.0,
    val ldl: Double = 0.0,
)

/*
 * Holds an immutable snapshot of one device: vital readings, left, right and box power, light
 * settings, alerts and a message list, plus a connection mode derived from the network code.
 */
package com.selbedex.crabapple.iot.model

import com.selbedex.crabapple.ai.model.Message

/**
 * Most readings are strings that default to "0", while eleL and eleR default to empty.
 */
data class DeviceDetailData(
    val device: Device,
    val bigIcon: String,

    val heartRate: String = "0",      // 心率
    val bloodOxygen: String = "0",    // 血氧
    val breathingRate: String = "0",  // 呼吸率
    val energyLevel: String = "0",    // 精力充沛程度
    val stressLevel: String = "0",    // 压力水平
    val fatigueLevel: String = "0",   // 疲劳程度
    val alertMessage: List<AlertData> = emptyList(), // 告警信息
    val powerL: String = "0",
    val powerR: String = "0",
    val powerBox: String = "0",
    val eleL: String = "",
    val eleR: String = "",
    val brightness: String = "0",
    val colorTemperature: String = "0",
    val netWork: Int = 0,
    val conversion: List<Message> = emptyList()
) {
    /**
     * Worked out once from netWork when the object is built: 0 gives WIFI, and any other value,
     * such as 1 or -1, gives CELLULAR. Because it sits in the class body, equals, hashCode and
     * toString ignore it, and copy recomputes it.
     */
    val connectionMode: ConnectionMode =
        if (netWork == 0) ConnectionMode.WIFI else ConnectionMode.CELLULAR
}

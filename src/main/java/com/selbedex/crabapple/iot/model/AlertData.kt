package com.selbedex.crabapple.iot.model

/**
 * One alert of the device detail screen: icon url, title and text.
 */
data class AlertData(
    val icon: String = "",
    val title: String = "",
    val content: String = ""
)

package com.selbedex.crabapple.iot.model

/**
 * 可订购的套餐信息
 */
data class AvailableESimPackage(
    val packageId: Int = 0,//套餐ID
    val packageCode: String = "",//套餐码
    val packageName: String = "",//套餐名
    val price: Double = 0.0,//套餐价格
    val totalFlow: Double = 0.0,//总流量大小
    val countryName: String = "",//套餐地区
    val durationUnit: String? = null,//套餐计量单位
    val beginTime: String? = null,//套餐生效时间
    val endTime: String? = null//套餐失效时间
)

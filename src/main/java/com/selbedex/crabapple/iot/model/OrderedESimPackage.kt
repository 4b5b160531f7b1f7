package com.selbedex.crabapple.iot.model

/**
 * 已订购的套餐信息
 */
data class OrderedESimPackage(
    val packageId: Int,//套餐ID
    val packageCode: String,//套餐码
    val packageName: String,//套餐名
    val price: Double,//套餐价格
    val totalFlow: Double,//总流量大小
    val countryName: String,//套餐地区
    val durationUnit: String?,//套餐计量单位
    val status: String,//套餐状态
    val residualFlow: Double,//套餐剩余流量大小
    val beginTime: String,//套餐生效时间
    val endTime: String//套餐失效时间
)

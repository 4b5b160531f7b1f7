package com.obdevex.ringsdk.bean

/**
 * 紫外线
 */
data class UvResultBean (
    var code: Int = 0,
    var message: String = "",
    var data: List<UvDataBean>? = null
)

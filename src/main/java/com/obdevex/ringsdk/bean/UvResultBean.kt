package com.obdevex.ringsdk.bean

/**
 * 紫外线
 */
data class UvResultBean (
    override var code: Int = 0,
    override var message: String = "",
    override var data: List<UvDataBean>? = null
) : InterfaceCommonCallbackBean<List<UvDataBean>>

package com.obdevex.ringsdk.bean

/**
 * data is nullable but defaults to 0, not null.
 */
data class IntCallbackBean(
    override var code: Int = 0,
    override var message: String = "",
    override var data: Int? = 0,
) : InterfaceCommonCallbackBean<Int>

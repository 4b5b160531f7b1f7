package com.obdevex.ringsdk.bean

/**
 * data has no default and must always be supplied.
 */
data class CommonCallbackBean<T>(
    override var code: Int = 0,
    override var message: String = "", override var data: T
): InterfaceCommonCallbackBean<T>

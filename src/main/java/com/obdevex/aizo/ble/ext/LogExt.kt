package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.AizoLog

fun Throwable.alog() {
    AizoLog.e(this)
}
/**
 * A blank msg adds no prefix; otherwise the line reads "msg:value", with null printed as "null".
 */
fun alogB(o: Any?, msg: String? = null) {
    AizoLog.b("${if (msg.isNullOrBlank())"" else "$msg:"}${o.toString()}")
}
fun alogE(o: Any?, msg: String? = null) {
    AizoLog.e("${if (msg.isNullOrBlank())"" else "$msg:"}${o.toString()}")
}
fun alogI(o: Any?, msg: String? = null) {
    AizoLog.i("${if (msg.isNullOrBlank())"" else "$msg:"}${o.toString()}")
}

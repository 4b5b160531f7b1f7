/*
 * Logging shortcuts that hand text or throwables to AizoLog; each text helper adds a "msg:" prefix
 * only when msg is non-blank, then appends o.toString(), so a null o logs "null".
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.AizoLog

fun Throwable.alog() {
    AizoLog.e(this)
}
@JvmName("alogOf")
fun alog(e: Throwable) = e.alog()
fun alogB(o: Any?, msg: String? = null) {
    // Example: alogB(5, "len") logs "len:5"; alogB(5) logs "5".
    AizoLog.b("${if (msg.isNullOrBlank())"" else "$msg:"}${o.toString()}")
}
fun alogE(o: Any?, msg: String? = null) {
    AizoLog.e("${if (msg.isNullOrBlank())"" else "$msg:"}${o.toString()}")
}
fun alogI(o: Any?, msg: String? = null) {
    AizoLog.i("${if (msg.isNullOrBlank())"" else "$msg:"}${o.toString()}")
}
fun String.alogB(msg: String? = null) = alogB(this as Any?, msg)
fun Number.alogB(msg: String? = null) = alogB(this as Any?, msg)
fun String.alogI(msg: String? = null) = alogI(this as Any?, msg)
fun String.alogE(msg: String? = null) = alogE(this as Any?, msg)

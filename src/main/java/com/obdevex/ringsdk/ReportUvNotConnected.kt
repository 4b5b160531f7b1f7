/*
 * Sends a code-2, empty-data UV result marking no connection, dispatched through runMain.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.UvResultBean

internal fun reportUvNotConnected() {
    val bean = UvResultBean().apply {
        code = 2
        message = "Device is not connected"
        data = arrayListOf()
    }
    ServiceSdkCommandV2.runMain {
        notifyUvResult(bean)
    }
}

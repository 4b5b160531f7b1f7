/*
 * Refreshes third-party auth info for scope "all" with the current time. If ECG is enabled, it
 * then registers ECG using the stored key.
 */
package com.obdevex.ringsdk

import android.app.Application
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.util.The3rdAuthUtil
import com.simo.ecgsdk.ECGDelegate
import com.simo.ecgsdk.ECGManager

suspend fun updateAuthAndInitEcg(isEcgEnable: Boolean, c: Application) {
    logIx("**********更新3rd访问和认证信息**********")
    The3rdAuthUtil.updateThe3rdAuthInfo(
        "all",
        System.currentTimeMillis()
    )

    if (isEcgEnable) {
        logIx("**********初始化ECG功能**********")
        // Without a stored ECG auth key the function returns here, and ECG stays unregistered.
        val authKey = The3rdAuthUtil.getEcgAuthInfo()?.authKey ?: return
        ECGManager.shared().register(c, authKey, ECGDelegate.auto)
    }
}

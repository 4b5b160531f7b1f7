/*
 * Logs a marker, then calls updateThe3rdAuthInfo with "all" and the current time in milliseconds.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.util.The3rdAuthUtil

internal suspend fun connectTask() {
    logIx("**********更新第三方访问和认证信息**********")
    The3rdAuthUtil.updateThe3rdAuthInfo("all", System.currentTimeMillis())
}

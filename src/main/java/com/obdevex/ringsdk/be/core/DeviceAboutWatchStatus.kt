/*
 * Hands raw bytes to watchStatusBean; the result may be null.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.bean.WatchStatusBean
import com.obdevex.ringsdk.ext.watchStatusBean

internal fun deviceAboutWatchStatus(bytes: ByteArray): WatchStatusBean? {
    return bytes.watchStatusBean()
}

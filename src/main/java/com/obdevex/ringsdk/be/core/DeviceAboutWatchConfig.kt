/*
 * Converts raw bytes to a non-null WatchConfigBean through watchConfigBean.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.bean.WatchConfigBean
import com.obdevex.ringsdk.ext.watchConfigBean

internal fun deviceAboutWatchConfig(bytes:ByteArray) : WatchConfigBean{
    return bytes.watchConfigBean()
}

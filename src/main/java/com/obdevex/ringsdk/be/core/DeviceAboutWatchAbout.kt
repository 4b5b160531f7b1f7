/*
 * Turns raw bytes into a WatchAboutBean via watchAboutBean, possibly null.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.bean.WatchAboutBean
import com.obdevex.ringsdk.ext.watchAboutBean

internal fun deviceAboutWatchAbout(bytes: ByteArray):WatchAboutBean?{
    return bytes.watchAboutBean()
}

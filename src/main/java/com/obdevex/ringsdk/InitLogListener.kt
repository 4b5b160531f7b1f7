/*
 * Forwards each log line received by this LogListener to logIx.
 */
package com.obdevex.ringsdk

import com.obdevex.aizo.ble.callback.LogListener
import com.obdevex.ringsdk.ext.logIx

class InitLogListener : LogListener {
    override fun log(log: String) {
        logIx(log)
    }
}

/*
 * Sends the touch event report switch as a one-byte value after a two-byte command header and
 * waits for the reply command.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ext.toByteSmall
import com.obdevex.aizo.util.ByteUtil

suspend fun touchEventReportSwitchRequest(switchValue: Int): ByteArray? {
    // 33124 = 0x8164, the expected reply command
    return BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(-127, 99), switchValue.toByteSmall(1)), 33124)
}

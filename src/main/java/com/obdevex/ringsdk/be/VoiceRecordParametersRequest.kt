/*
 * Sends volume and light brightness as one byte each and bitrate as two bytes, appended after a
 * two-byte header in this order, and waits for the reply command given in the code.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ext.toByteSmall
import com.obdevex.aizo.util.ByteUtil

suspend fun voiceRecordParametersRequest(volume: Int, bitrate: Int, lightBrightness: Int): ByteArray? {
    // 41220 = 0xA104, the expected reply command
    return BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(-95, 3), volume.toByteSmall(1), bitrate.toByteSmall(2), lightBrightness.toByteSmall(1)), 41220)
}

/*
 * Sends a three-byte command carrying the state byte and waits for the matching reply prefix.
 */
package com.obdevex.ringsdk.be

suspend fun touchSleepSwitchRequest(state: Int): ByteArray? {
    return BtHelper.requestHex(byteArrayOf(-127, 30, state.toByte()), byteArrayOf(-127, 46))
}

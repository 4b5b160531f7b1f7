/*
 * Sends the touch work state as one byte after a command header and awaits a reply prefix.
 */
package com.obdevex.ringsdk.be

suspend fun touchWorkStateRequest(state: Int): ByteArray? {
    return BtHelper.requestHex(byteArrayOf(-127, 24, state.toByte()), byteArrayOf(-127, 40))
}

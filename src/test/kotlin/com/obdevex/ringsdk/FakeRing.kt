package com.obdevex.ringsdk

import com.obdevex.aizo.FakeSppDevice
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.ringsdk.be.BtHelper
import kotlinx.coroutines.runBlocking

/**
 * The ring at the other end of the link under Robolectric (the SDK's link over SPP, [FakeSppDevice]). It
 * sends back what [answer] returns, framed as the ring frames them.
 */
class FakeRing(answer: (ByteArray) -> List<ByteArray>) : FakeSppDevice(answer) {
    /**
     * Like the ring, it sends a frame only once the SDK has read the one before: the SDK takes each read
     * from the link as one frame.
     */
    override fun awaitTurnToSend() {
        while (socket!!.isConnected && socket!!.inputStream.available() > 0) Thread.sleep(5)
    }

    /** Connects the ring through the SDK: BtHelper takes the link, then it connects and binds. */
    fun connect(): AizoBtCommend {
        val commend = AizoBtCommend(MAC, setUpHost(), 2, false, 15, VENDOR_ID, false)
        attach(commend.sppDe)
        runBlocking { BtHelper.replaceBtDevice(commend) }
        commend.connect()
        waitUntil { BtHelper.isConnect() && received.any { cmd(it) == 0x3030 } }
        // let the bind reply be handled before the test's own requests
        idle(300)
        return commend
    }

    companion object : FakeSppDevice.HostSide() {
        const val VENDOR_ID = "A1013D00CN1218HE"

        fun cmd(payload: ByteArray) = if (payload.size < 2) -1 else
            (payload[0].toInt() and 0xff shl 8) or (payload[1].toInt() and 0xff)
    }
}

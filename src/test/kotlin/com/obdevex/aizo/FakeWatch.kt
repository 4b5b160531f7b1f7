package com.obdevex.aizo

import android.bluetooth.BluetoothDevice
import com.obdevex.aizo.commend.AizoBtCommend

/**
 * The watch at the other end of an SPP link under Robolectric ([FakeSppDevice]): it sends back the
 * payloads [answer] returns, framed as the watch frames them.
 */
class FakeWatch(answer: (ByteArray) -> List<ByteArray>) : FakeSppDevice(answer) {
    companion object : FakeSppDevice.HostSide() {
        const val COMP_ID = "A1013D00CN1218HE"

        /** The watch's time format: YY MM DD HH MM SS. */
        fun time(y: Int, mo: Int, d: Int, h: Int, mi: Int, s: Int) = bytes(y, mo, d, h, mi, s)

        /**
         * What this watch answers: bind (30 30) accepted, and the four watch-information pages
         * (38 38 n): about, status (battery 80), functions (dials supported), switches (5 dial
         * slots).
         */
        fun standardAnswer(payload: ByteArray): List<ByteArray> {
            if (payload.size < 3) return emptyList()
            val cmd = (payload[0].toInt() and 0xff shl 8) or (payload[1].toInt() and 0xff)
            return when {
                cmd == 0x3030 -> listOf(bytes(0x70, 0x70, 1) + "W1;1.0.8;2".toByteArray())
                cmd == 0x3838 && payload[2].toInt() == 1 -> listOf(
                    bytes(0x78, 0x78, 1) + ByteArray(15) { 1 } +
                        "CN;JL701N;AMOLED;1.0.8;V1;H05;R2;;U1;C9;B1;SN001;1;2;;180x180".toByteArray()
                )
                cmd == 0x3838 && payload[2].toInt() == 2 -> listOf(bytes(0x78, 0x78, 2, 80, 0))
                cmd == 0x3838 && payload[2].toInt() == 3 -> listOf(bytes(0x78, 0x78, 3) + ByteArray(41) { 1 })
                cmd == 0x3838 && payload[2].toInt() == 4 -> listOf(
                    bytes(0x78, 0x78, 4, 3, 80, 10, 0, 0, 0, 1, 120) + time(24, 5, 1, 8, 0, 0) + bytes(10, 5, 2, 5)
                )
                else -> emptyList()
            }
        }

        /** A watch connected over SPP through the SDK's own connect, bind and sync. */
        fun connectWatch(device: BluetoothDevice, watch: FakeWatch): AizoBtCommend {
            val commend = AizoBtCommend(MAC, device, 2, false, 15, COMP_ID, true)
            watch.attach(commend.sppDe)
            commend.connect()
            waitUntil { commend.isConnect() }
            return commend
        }
    }
}

package com.obdevex.aizo

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Looper
import com.obdevex.aizo.base.AizoProvider
import com.obdevex.aizo.ble.base.BleProvider
import com.obdevex.aizo.ble.lib.SppDevice
import com.obdevex.aizo.commend.AizoBtCommend
import com.tencent.mmkv.MMKV
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothSocket
import java.io.DataInputStream
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The watch at the other end of an SPP link under Robolectric. It reads the frames the SDK writes
 * to the socket and sends back the payloads [answer] returns, framed the way the watch frames
 * them: length(2) | header(2) | sn(2) | payload | CRC16-CCITT(2), the length counting payload and
 * CRC, the header marking a hex reply (version 2, type 1).
 */
class FakeWatch(private val answer: (ByteArray) -> List<ByteArray>) {
    /** Payloads received from the phone, in order. */
    val received = CopyOnWriteArrayList<ByteArray>()

    @Volatile
    private var feeder: java.io.OutputStream? = null

    /** Sends a packet the watch starts by itself (a report, not an answer). */
    fun push(payload: ByteArray) {
        val out = feeder!!
        synchronized(out) {
            out.write(frame(payload))
            out.flush()
        }
    }

    /** Serves the socket the device opens (it is opened on connect). */
    fun attach(device: SppDevice) {
        Thread {
            val field = SppDevice::class.java.getDeclaredField("socket").apply { isAccessible = true }
            var socket: BluetoothSocket? = null
            while (socket == null || !socket.isConnected) {
                Thread.sleep(10)
                socket = field.get(device) as BluetoothSocket?
            }
            val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
            val input = DataInputStream(shadow.outputStreamSink)
            val feeder = shadow.inputStreamFeeder
            this.feeder = feeder
            try {
                while (true) {
                    val length = input.readUnsignedShort()
                    val rest = ByteArray(4 + length)
                    input.readFully(rest)
                    val payload = rest.copyOfRange(4, 4 + length - 2)
                    received.add(payload)
                    for (reply in answer(payload)) {
                        synchronized(feeder) {
                            feeder.write(frame(reply))
                            feeder.flush()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }.apply { isDaemon = true }.start()
    }

    companion object {
        const val MAC = "12:34:56:78:9A:BC"
        const val COMP_ID = "A1013D00CN1218HE"

        fun frame(payload: ByteArray, sn: Int = 0): ByteArray {
            val crc = crc16(payload)
            val length = payload.size + 2
            return byteArrayOf((length shr 8).toByte(), length.toByte(), 0x81.toByte(), 0x00, (sn shr 8).toByte(), sn.toByte()) +
                payload + byteArrayOf((crc shr 8).toByte(), crc.toByte())
        }

        fun crc16(bytes: ByteArray): Int {
            var crc = 0xffff
            for (b in bytes) {
                var x = (((crc shl 8) or (crc ushr 8)) and 0xffff) xor (b.toInt() and 0xff)
                x = x xor ((x and 0xff) shr 4)
                x = x xor ((x shl 12) and 0xffff)
                crc = x xor (((x and 0xff) shl 5) and 0xffff)
            }
            return crc and 0xffff
        }

        fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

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

        /** Host side: MMKV ready as the app's start leaves it, Bluetooth on, the watch bonded, the SDK's providers created. */
        fun setUpHost(): BluetoothDevice {
            val app = RuntimeEnvironment.getApplication()
            MMKV.initialize(app)
            shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
            Robolectric.setupContentProvider(BleProvider::class.java)
            Robolectric.setupContentProvider(AizoProvider::class.java)
            val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            shadowOf(adapter).setEnabled(true)
            val device = adapter.getRemoteDevice(MAC)
            shadowOf(adapter).setBondedDevices(setOf(device))
            return device
        }

        /** A watch connected over SPP through the SDK's own connect, bind and sync. */
        fun connectWatch(device: BluetoothDevice, watch: FakeWatch): AizoBtCommend {
            val commend = AizoBtCommend(MAC, device, 2, false, 15, COMP_ID, true)
            watch.attach(commend.sppDe)
            commend.connect()
            waitUntil { commend.isConnect() }
            return commend
        }

        /** Runs the main looper for ms of real time. */
        fun idle(ms: Long) {
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }

        /** Runs the main looper, its clock keeping pace with real time, until cond holds. */
        fun waitUntil(timeoutMs: Long = 15000, cond: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!cond()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (System.currentTimeMillis() > end) fail("timed out")
                Thread.sleep(20)
            }
        }
    }
}

package com.obdevex.ringsdk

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
import com.obdevex.ringsdk.be.BtHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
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
 * The ring at the other end of the link under Robolectric (the SDK's link over SPP). It reads the
 * frames the SDK writes and sends back what [answer] returns, framed as the ring frames them:
 * length(2) | header(2) | sn(2) | payload | CRC16-CCITT(2).
 */
class FakeRing(private val answer: (ByteArray) -> List<ByteArray>) {
    /** Payloads received from the phone, in order. */
    val received = CopyOnWriteArrayList<ByteArray>()

    @Volatile
    private var feeder: java.io.OutputStream? = null

    @Volatile
    private var socket: BluetoothSocket? = null

    /**
     * Sends a packet the ring starts by itself (a report, not an answer). Like the ring, it sends a frame
     * only once the SDK has read the one before: the SDK takes each read from the link as one frame.
     */
    fun push(payload: ByteArray) {
        val out = feeder!!
        synchronized(out) {
            while (socket!!.isConnected && socket!!.inputStream.available() > 0) Thread.sleep(5)
            out.write(frame(payload))
            out.flush()
        }
    }

    private fun attach(device: SppDevice) {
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
            this.socket = socket
            this.feeder = feeder
            try {
                while (true) {
                    val length = input.readUnsignedShort()
                    val rest = ByteArray(4 + length)
                    input.readFully(rest)
                    val payload = rest.copyOfRange(4, 4 + length - 2)
                    received.add(payload)
                    for (reply in answer(payload)) push(reply)
                }
            } catch (e: Exception) {
            }
        }.apply { isDaemon = true }.start()
    }

    /** Connects the ring through the SDK: BtHelper takes the link, then it connects and binds. */
    fun connect(): AizoBtCommend {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        Robolectric.setupContentProvider(BleProvider::class.java)
        Robolectric.setupContentProvider(AizoProvider::class.java)
        val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val device: BluetoothDevice = adapter.getRemoteDevice(MAC)
        shadowOf(adapter).setBondedDevices(setOf(device))
        val commend = AizoBtCommend(MAC, device, 2, false, 15, VENDOR_ID, false)
        attach(commend.sppDe)
        runBlocking { BtHelper.replaceBtDevice(commend) }
        commend.connect()
        waitUntil { BtHelper.isConnect() && received.any { cmd(it) == 0x3030 } }
        // let the bind reply be handled before the test's own requests
        val end = System.currentTimeMillis() + 300
        waitUntil { System.currentTimeMillis() > end }
        return commend
    }

    companion object {
        const val MAC = "12:34:56:78:9A:BC"
        const val VENDOR_ID = "A1013D00CN1218HE"

        fun frame(payload: ByteArray, sn: Int = 0): ByteArray {
            val crc = crc16(payload)
            val length = payload.size + 2
            return byteArrayOf((length shr 8).toByte(), length.toByte(), 0x81.toByte(), 0x00, (sn shr 8).toByte(), sn.toByte()) +
                payload + byteArrayOf((crc shr 8).toByte(), crc.toByte())
        }

        private fun crc16(bytes: ByteArray): Int {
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

        fun cmd(payload: ByteArray) = if (payload.size < 2) -1 else
            (payload[0].toInt() and 0xff shl 8) or (payload[1].toInt() and 0xff)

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

package com.obdevex.aizo

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Looper
import com.obdevex.aizo.ble.lib.SppDevice
import com.selbedex.crabapple.ai.AiTestServer
import com.tencent.mmkv.MMKV
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothSocket
import java.io.DataInputStream
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import standin.RingStandIn

/**
 * A device at the other end of the SDK's SPP link under Robolectric (the watch's and the ring's fakes). It
 * reads the frames the SDK writes to the socket and sends back the payloads [answer] returns, framed the
 * way these devices frame them: length(2) | header(2) | sn(2) | payload | CRC16-CCITT(2), the length
 * counting payload and CRC, the header marking a hex reply (version 2, type 1).
 */
abstract class FakeSppDevice(private val answer: (ByteArray) -> List<ByteArray>) {
    /** Payloads received from the phone, in order. */
    val received = CopyOnWriteArrayList<ByteArray>()

    @Volatile
    private var feeder: java.io.OutputStream? = null

    @Volatile
    protected var socket: BluetoothSocket? = null

    /** Open once [attach] serves the socket: the SDK reports the link connected before the device's side has found it. */
    private val served = CountDownLatch(1)

    /** Sends a packet the device starts by itself (a report, not an answer). */
    fun push(payload: ByteArray) {
        served.await(15, TimeUnit.SECONDS)
        val out = feeder!!
        synchronized(out) {
            awaitTurnToSend()
            out.write(frame(payload))
            out.flush()
        }
    }

    /** Holds the next frame back until the device may send it: at once, unless a device says otherwise. */
    protected open fun awaitTurnToSend() {}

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
            this.socket = socket
            this.feeder = shadow.inputStreamFeeder
            served.countDown()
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

    companion object : HostSide()

    /** The host's side of the link, which each fake's companion object serves its tests. */
    open class HostSide {
        /** The address the fake device stands at. */
        val MAC = "12:34:56:78:9A:BC"

        /** The device's frame of a payload, as the ring stand-in frames it, with this sequence number. */
        fun frame(payload: ByteArray, sn: Int = 0): ByteArray =
            RingStandIn.frame(payload).also { it[4] = (sn shr 8).toByte(); it[5] = sn.toByte() }

        fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

        /** Host side: MMKV ready as the app's start leaves it, Bluetooth on, the device bonded. */
        fun setUpHost(): BluetoothDevice {
            val app = RuntimeEnvironment.getApplication()
            MMKV.initialize(app)
            shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
            val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            shadowOf(adapter).setEnabled(true)
            val device = adapter.getRemoteDevice(MAC)
            shadowOf(adapter).setBondedDevices(setOf(device))
            return device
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
        fun waitUntil(timeoutMs: Long = 15000, cond: () -> Boolean) = AiTestServer.await(timeoutMs / 1000, cond)
    }
}

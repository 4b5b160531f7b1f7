package com.selbedex.crabapple.iot

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import app.ui.PermissionRequester
import com.htsmart.wristband2.WristbandApplication
import com.htsmart.wristband2.WristbandManager
import com.obdevex.aizo.FakeSppDevice
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.yc.utesdk.ble.open.UteBleClient
import com.yc.utesdk.ble.open.UteBleConnection
import com.yc.utesdk.scan.UteScanDevice
import com.selbedex.crabapple.ai.AiTestServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import user.session.UserSession
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import standin.RingStandIn
import standin.WatchStandIn
import healthdata.HeartRateRecord
import healthdata.StepRecord
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The device stand-in's installer, for tests and the start command. Usage: after the app has
 * started (MyApplication runs before each Robolectric test), call `DeviceStandIns.install(server)` before
 * opening a device screen (each call starts as a fresh process would: neither device linked, no ring bound). It
 * turns the host's Bluetooth on, grants the app's Bluetooth permissions and puts one ring and one watch in
 * range of the app's scan (AddBluetoothDeviceActivity lists them), and a type-4 watch: the ring
 * ([RING_MAC], "AIZO RING") answers the app's ring SDK over Robolectric's BluetoothGatt from
 * stubs/standin/RingStandIn ([ring]: battery, information page, the settings it was sent); the watch
 * ([WATCH_MAC], "BM02 Watch") is the UTE SDK stand-in's device in memory ([watch]: battery 72, firmware version
 * "UTE-W1.2.0", today's heart rate, sleep and steps from stubs/standin/WatchStandIn, the settings it was
 * sent); the type-4 watch ([HT_WATCH_MAC], "W02 Watch") is the HTSmart wristband SDK stand-in's, linked over
 * the host's Bluetooth LE when the app connects it ([htWatch]: battery 64, today's heart rate and steps by the hour). With a server it also registers them as made devices, so
 * the app's device lookup finds them (ring type 5, watch type 3: the type whose adapter drives the UTE SDK,
 * and type 4). A tap on a listed device runs
 * the app's own connect and bind; [waitUntil] runs the main looper in real time meanwhile (the ring's link
 * takes about two seconds).
 */
object DeviceStandIns {
    const val RING_MAC = "C0:FF:EE:00:00:01"
    const val WATCH_MAC = "C0:FF:EE:00:00:02"
    const val HT_WATCH_MAC = "C0:FF:EE:00:00:03"

    lateinit var ring: RingStandIn

    val watch: UteBleConnection
        get() = UteBleClient.getUteBleClient().uteBleConnection

    val htWatch: WristbandManager
        get() = WristbandApplication.getWristbandManager()

    /** The IMEI the app makes of an address (AddBluetoothDeviceActivity): no colons, lower case. */
    fun imei(mac: String) = mac.replace(":", "").lowercase()

    @JvmStatic
    fun install(server: AppServer?) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionRequester.requiredPermissions().toTypedArray())
        val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)

        ring = RingStandIn(RING_MAC, "AIZO RING")
        val ringDevice = adapter.getRemoteDevice(RING_MAC)
        shadowOf(ringDevice).setName(ring.name)
        shadowOf(ringDevice).setGattConnectionInterceptor { gatt ->
            val link = shadowOf(gatt)
            link.addDiscoverableService(ring.service)
            ring.service.characteristics.forEach { link.allowCharacteristicNotification(it) }
            link.setGattCallback(ring.link(gatt, link.gattCallback))
        }
        val watchDevice = adapter.getRemoteDevice(WATCH_MAC)
        shadowOf(watchDevice).setName("BM02 Watch")
        val htWatchDevice = adapter.getRemoteDevice(HT_WATCH_MAC)
        shadowOf(htWatchDevice).setName("W02 Watch")

        // as a fresh process has it: no link to either device and no ring bound (an earlier test may have left them)
        val client = UteBleClient.initialize(app)
        client.disconnect()
        if (BtHelper.isConnect()) BtHelper.disconnect()
        DeviceManager.currentDevice = null
        DeviceManager.watchAbout = null
        htWatch.close()
        client.devicesInRange.clear()
        for ((device, rssi) in listOf(ringDevice to -52, watchDevice to -60, htWatchDevice to -66)) {
            client.devicesInRange.add(UteScanDevice().apply { setDevice(device); setRssi(rssi) })
        }
        WatchStandIn.hold(watch, 72, "UTE-W1.2.0", SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date()))
        htWatch.battery = 64
        htWatch.vibrationCount = 0
        htWatch.heartRates.clear()
        htWatch.steps.clear()
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis
        for (hour in 0 until 24) {
            htWatch.heartRates.add(HeartRateRecord().apply { bpm = if (hour < 7) 56 + hour else 68 + hour % 12; timestamp = midnight + hour * 3600_000L })
            htWatch.steps.add(StepRecord().apply { steps = if (hour < 7 || hour > 22) 0 else 280 + 30 * (hour % 5); distance = steps * 0.7f; calories = steps * 0.04f; timestamp = midnight + hour * 3600_000L })
        }

        server?.registerDevice(imei(RING_MAC), "AIZO RING", 5)
        server?.registerDevice(imei(WATCH_MAC), "BM02 Watch", 3)
        server?.registerDevice(imei(HT_WATCH_MAC), "W02 Watch", 4)
    }

    /** A wearable reports itself to the signed-in account on AiTestServer (as a connected device's sync does), which binds it. */
    fun report(imei: String, model: String, type: Int) {
        val body = """{"imei":"$imei","deviceModel":"$model","deviceType":$type,"data":[]}"""
        OkHttpClient().newCall(Request.Builder().url(AiTestServer.server.baseUrl() + "aiot-core/api/v1/deviceReport/battery")
            .header("Authorization", "Bearer " + UserSession.getToken())
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** Runs the main looper, its clock keeping pace with real time, until cond holds. */
    fun waitUntil(timeoutMs: Long = 20000, cond: () -> Boolean) = FakeSppDevice.waitUntil(timeoutMs, cond)
}

/*
 * Sends raw packets to WatchPacketDispatcher.dispatchCommand and checks what the SDK listeners
 * registered on the UteBleConnection receive. Listeners are either real app classes or recording
 * proxies from recorder, which store each call's method name and arguments in calls. Several
 * values are process-wide: the listener hub, the handler singletons, one DeviceMode slot, the
 * stored last-hour step value and the syncing flag. Their values are captured when the test object
 * is built, cleared in setUp and restored in tearDown.
 */
package com.google.android.material.internal

import app.ble.packet.HeartRateHandler
import app.ble.packet.StepDataManager
import app.device.sdk.BatteryLevelForwarder
import app.device.sdk.RingDeviceController
import com.yc.utesdk.ble.open.DeviceMode
import com.yc.utesdk.ble.open.UteBleClient
import com.yc.utesdk.ble.open.UteBleConnection
import com.yc.utesdk.bean.HeartRateInfo
import com.yc.utesdk.bean.StepOneDayAllInfo
import com.yc.utesdk.listener.DeviceBatteryListener
import com.yc.utesdk.listener.DeviceFirmwareVersionListener
import com.yc.utesdk.listener.HeartRateChangeListener
import com.yc.utesdk.listener.SimpleCallbackListener
import com.yc.utesdk.listener.StepChangeListener
import com.yc.utesdk.listener.UteListenerManager
import com.yc.utesdk.utils.open.SPUtil
import device.sync.BatteryLevelListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** Watch packets as the BLE layer hands them to WatchPacketDispatcher (hex of the whole packet + its bytes), and what the listeners get. */
@RunWith(RobolectricTestRunner::class)
class WatchPacketDispatchTest {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var connection: UteBleConnection

    /**
     * Builds a dynamic proxy for any listener interface. Each call is recorded and returns null,
     * so the proxy only suits methods that return void or an object.
     */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList()); null
    } as T

    private fun send(vararg bytes: Int) {
        val data = ByteArray(bytes.size) { bytes[it].toByte() }
        // Each byte becomes two uppercase hex digits, for example 0xA2 becomes "A2".
        WatchPacketDispatcher.dispatchCommand(data.joinToString("") { "%02X".format(it) }, data)
    }

    // The SDK hub, the handlers and the device flags are process-wide: what the app set up stays for the other tests.
    private val hub = UteListenerManager.getInstance()
    /**
     * These values are captured at construction, before setUp clears them, so tearDown can restore
     * what the app had set.
     */
    private val saved = listOf(hub.deviceBatteryListener, hub.deviceFirmwareVersionListener, hub.stepChangeListener,
        hub.heartRateChangeListener, hub.simpleCallbackListener, StepDataManager.instance, HeartRateHandler.instance)
    private val savedState = intArrayOf(DeviceMode.functions[10], SPUtil.getInstance().ycPedLastHourValue)
    private val savedSyncing = StepDataManager.isSyncing

    @Before
    fun setUp() {
        connection = UteBleClient.initialize(RuntimeEnvironment.getApplication()).uteBleConnection
        // Clearing the handlers and the last-hour value gives every test the same starting state,
        // whatever ran before it.
        StepDataManager.instance = null
        StepDataManager.isSyncing = false
        HeartRateHandler.instance = null
        SPUtil.getInstance().setYcPedLastHourValue(0)
    }

    @After
    fun tearDown() {
        hub.deviceBatteryListener = saved[0] as DeviceBatteryListener?
        hub.deviceFirmwareVersionListener = saved[1] as DeviceFirmwareVersionListener?
        hub.stepChangeListener = saved[2] as StepChangeListener?
        hub.heartRateChangeListener = saved[3] as HeartRateChangeListener?
        hub.simpleCallbackListener = saved[4] as SimpleCallbackListener?
        StepDataManager.instance = saved[5] as StepDataManager?
        HeartRateHandler.instance = saved[6] as HeartRateHandler?
        DeviceMode.functions[10] = savedState[0]
        SPUtil.getInstance().setYcPedLastHourValue(savedState[1])
        StepDataManager.isSyncing = savedSyncing
    }

    @Test
    fun batteryReplyAndChangeGiveTheLevelToTheRingController() {
        val levels = mutableListOf<Int>()
        val ring = RingDeviceController().apply { deviceStateListener = BatteryLevelListener { levels += it } }
        connection.setDeviceBatteryListener(BatteryLevelForwarder(ring))
        DeviceMode.functions[10] = 1024
        send(0xA2, 80, 1)
        // One packet reaches the ring controller's listener twice, each time with 80, the packet's
        // second byte.
        assertEquals(listOf(80, 80), levels)
    }

    @Test
    fun firmwareVersionReplyIsReportedAndKept() {
        connection.queryFirmwareVersion(recorder<DeviceFirmwareVersionListener>())
        calls.clear()
        // The bytes after 0xA1 are ASCII characters and are read as the version string "V1.2".
        send(0xA1, 'V'.code, '1'.code, '.'.code, '2'.code)
        assertEquals(listOf("queryFirmwareVersionSuccess" to listOf<Any?>("V1.2")), calls)
        assertEquals("V1.2", SPUtil.getInstance().deviceFirmwareVersion)
    }

    @Test
    fun realTimeStepsReplaceTheHourAndAddFinishedHoursToTheDay() {
        connection.setStepChangeListener(recorder<StepChangeListener>())
        send(0xB1, 0x07, 0xEA, 12, 15, 9, 0, 100)
        send(0xB1, 0x07, 0xEA, 12, 15, 9, 0, 120)
        // The first two sends share hour byte 9, so 120 replaces 100. The hour-10 send adds its 50
        // to the finished hour's 120, giving the day total 170. Bytes 0x07, 0xEA form the year
        // 2026, followed by month 12 and day 15.
        send(0xB1, 0x07, 0xEA, 12, 15, 10, 0, 50)
        val day = calls.last().second[0] as StepOneDayAllInfo
        assertEquals(listOf(100, 120, 170), calls.map { (it.second[0] as StepOneDayAllInfo).step })
        assertEquals("20261215", day.calendar)
        // Each hour is stored as minutes into the day: hour 9 is 540 and hour 10 is 600.
        assertEquals(listOf(540 to 120, 600 to 50), day.stepOneHourArrayInfo.map { it.time to it.step })
    }

    @Test
    fun realTimeStepsInTheFirstHourAreReportedUnderTheirOwnDay() {
        connection.setStepChangeListener(recorder<StepChangeListener>())
        send(0xB1, 0x07, 0xEA, 12, 15, 0, 0, 30)
        // A reading with hour byte 0 is still filed under 20261215, not under the day before.
        assertEquals("20261215", (calls.last().second[0] as StepOneDayAllInfo).calendar)
    }

    @Test
    fun heartRateSyncKeepsPlausibleRecordsUntilTheEndFrame() {
        connection.setHeartRateChangeListener(recorder<HeartRateChangeListener>())
        send(0xE6, 0x07, 0xEA, 12, 15, 8, 30, 72)
        send(0xE6, 0x07, 0xEA, 12, 15, 8, 40, 30)
        // The 0xFD frame ends the sync and produces the single onHeartRateSyncSuccess call. Only
        // the 72 reading survives, at 8:30, which is 8 × 60 + 30 = 510 minutes; the 30 reading is
        // dropped.
        send(0xE6, 0xFD)
        val list = calls.single { it.first == "onHeartRateSyncSuccess" }.second[0] as List<*>
        assertEquals(listOf(Triple("20261215", 510, 72)), list.map { (it as HeartRateInfo).let { r -> Triple(r.calendar, r.time, r.heartRate) } })
    }

    @Test
    fun dayHeartRateSectionsArePassedOnlyWhenTheChecksumFrameMatches() {
        connection.setHeartRateChangeListener(recorder<HeartRateChangeListener>())
        val first = intArrayOf(0xF7, 0xEA, 0, 1, 0, 1, 0x07, 0xEA, 12, 15, 0xFF, 75)
        val second = intArrayOf(0xF7, 0xEA, 0, 1, 0, 2, 30, 90)
        // The checksum is the XOR of every byte of both sections after their leading 0xF7, 0xEA.
        val crc = (first.drop(2) + second.drop(2)).fold(0) { acc, b -> acc xor b }
        send(*first); send(*second); send(0xF7, 0xED, crc)
        val list = calls.single { it.first == "onHeartRateSyncSuccess" }.second[0] as List<*>
        // The readings from both sections are passed on, in order, only because the checksum frame
        // matched.
        assertEquals(listOf(1 to 75, 3 to 90), list.map { (it as HeartRateInfo).time to it.heartRate })
        // Sending only the first section with the old checksum no longer matches, so the sync is
        // reported as failed.
        send(*first); send(0xF7, 0xED, crc)
        assertEquals("onHeartRateSyncFail", calls.last().first)
    }

    @Test
    fun drinkWaterRemindSetReplyGoesToTheSimpleCallback() {
        connection.setSimpleCallbackListener(recorder<SimpleCallbackListener>())
        send(0xD1, 0x01)
        // The single reply packet gives exactly one onSimpleCallback call and nothing else.
        assertEquals(listOf("onSimpleCallback" to listOf<Any?>(true, 19)), calls)
    }
}

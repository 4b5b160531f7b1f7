/*
 * Connects AizoBtCommend to a Robolectric-shadowed watch over GATT and checks that the bind
 * exchange ends in a single connect callback. The test builds the watch's service and
 * characteristics, and a connection interceptor exposes them when the GATT connection opens. It
 * then waits for the bind request the SDK writes. It answers with a notification on the 010b
 * characteristic and waits until isConnect holds.
 */
package com.obdevex.aizo

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.obdevex.aizo.FakeWatch.Companion.bytes
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class BleConnectTest {

    /**
     * Expands a 16-bit UUID into the Bluetooth base UUID, for example 0xfe02 becomes
     * 0000fe02-0000-1000-8000-00805f9b34fb.
     */
    private fun uuid(short: Int) = UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", short))

    @Test
    fun bleLinkSetsUpTheWatchCharacteristicsAndBinds() {
        val device = FakeWatch.setUpHost()
        // the watch's GATT: service fe02, write 0101, write+notify 010b, ECG write 0131 and notify 013a
        val service = BluetoothGattService(uuid(0xfe02), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        fun chara(short: Int, props: Int) = BluetoothGattCharacteristic(uuid(short), props, BluetoothGattCharacteristic.PERMISSION_WRITE or BluetoothGattCharacteristic.PERMISSION_READ).also {
            // Each characteristic gets the 0x2902 client configuration descriptor, which is what
            // enabling notifications writes to.
            it.addDescriptor(BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE or BluetoothGattDescriptor.PERMISSION_READ))
            service.addCharacteristic(it)
        }
        chara(0x0101, BluetoothGattCharacteristic.PROPERTY_WRITE)
        val ack = chara(0x010b, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        chara(0x0131, BluetoothGattCharacteristic.PROPERTY_WRITE)
        chara(0x013a, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        var gatt: BluetoothGatt? = null
        // Runs when the SDK opens its GATT connection. It keeps the shadowed gatt for the writes
        // and callbacks below, and makes the service discoverable with notifications allowed.
        shadowOf(device).setGattConnectionInterceptor { g ->
            gatt = g
            shadowOf(g).addDiscoverableService(service)
            service.characteristics.forEach { shadowOf(g).allowCharacteristicNotification(it) }
        }
        val commend = AizoBtCommend(FakeWatch.MAC, device, 1, false, 15, FakeWatch.COMP_ID, false)
        val events = mutableListOf<String>()
        commend.addCallback(object : AizoDeviceConnectCallback {
            override fun connect() { events.add("connect") }
            override fun disconnect() { events.add("disconnect") }
            override fun connectError(throwable: Throwable, errorCode: Int) { events.add("error $errorCode") }
        })

        commend.connect()
        // the bind request (30 30) written to 0101 after the notifications are enabled
        FakeWatch.waitUntil { shadowOf(gatt).latestWrittenBytes.let { it != null && it.size > 8 && it[6] == 0x30.toByte() } }
        ack.value = FakeWatch.frame(bytes(0x70, 0x70, 1) + "W1;1.0.8;2".toByteArray())
        // The notification is delivered by calling the captured GATT callback directly with the
        // characteristic whose value was just set.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, ack)
        FakeWatch.waitUntil { commend.isConnect() }

        // Exactly one connect event, with no error or disconnect before it.
        assertEquals(listOf("connect"), events)
    }
}

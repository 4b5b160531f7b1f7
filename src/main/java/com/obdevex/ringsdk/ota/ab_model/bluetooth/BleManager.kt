package com.obdevex.ringsdk.ota.ab_model.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.bluetrum.fota.abota.ABOta
import com.obdevex.ringsdk.ext.logBx
import java.util.UUID

/**
 * OTA的BLE连接：连接设备后找到同时有可写和可通知特征的服务，打开通知后即可收发数据
 */
@SuppressLint("MissingPermission")
class BleManager(private val context: Context, private val device: BluetoothDevice) :
    BluetoothManager, ABOta.SendCallback {

    private var listener: BluetoothEventListener? = null
    private var gatt: BluetoothGatt? = null
    private var writeChar: BluetoothGattCharacteristic? = null

    override fun setEventListener(listener: BluetoothEventListener?) {
        this.listener = listener
    }

    override fun open() {
        "OTA连接设备 ${device.address}".logBx("OTA")
        gatt = device.connectGatt(context, false, gattCallback)
    }

    override fun close() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        writeChar = null
    }

    override fun sendData(data: ByteArray) {
        val char = writeChar ?: return
        char.value = data
        gatt?.writeCharacteristic(char)
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                listener?.onBluetoothDisconnect()
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            for (service in gatt.services) {
                val write = service.characteristics.firstOrNull {
                    it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or
                            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                }
                val notify = service.characteristics.firstOrNull {
                    it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
                }
                if (write != null && notify != null) {
                    writeChar = write
                    gatt.setCharacteristicNotification(notify, true)
                    val descriptor = notify.getDescriptor(CCC_DESCRIPTOR)
                    if (descriptor == null) {
                        listener?.onBluetoothReady()
                    } else {
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gatt.writeDescriptor(descriptor)
                    }
                    return
                }
            }
            "OTA服务不存在".logBx("OTA")
            listener?.onBluetoothDisconnect()
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            listener?.onBluetoothReady()
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            listener?.onSend(characteristic.value ?: byteArrayOf())
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            listener?.onReceive(characteristic.value ?: byteArrayOf())
        }
    }

    companion object {
        private val CCC_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}

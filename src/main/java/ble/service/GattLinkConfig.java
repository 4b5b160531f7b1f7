package ble.service;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * The band's GATT link as the connect pipeline sets it up: the write characteristic and the usable
 * payload size. The service and characteristic UUIDs are not held in the code; the device layer
 * sets them before connecting.
 */
public abstract class GattLinkConfig {
    public static UUID SERVICE_UUID;
    public static UUID CHARACTERISTIC_UUID;
    public static UUID NOTIFY_UUID;

    public BluetoothGattCharacteristic characteristic;
    /** Bytes of data one write carries: the MTU less the 3-byte ATT header. */
    public int mtuSize = 20;
}
